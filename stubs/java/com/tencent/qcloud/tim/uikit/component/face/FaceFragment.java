// Stand-in for TUIKit's FaceFragment (TUIKit is not served here): the emoji panel, a grid of the
// FaceManager emojis followed by a delete key; taps go to the OnEmojiClickListener.
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FaceFragment extends Fragment {
    private static final String DELETE_KEY = "\u232B";

    private OnEmojiClickListener listener;

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        /**
         * This stub never calls it, because it has no custom face groups; TUIKit's panel calls it
         * when a custom face is tapped.
         */
        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }

    public static FaceFragment Instance() {
        FaceFragment fragment = new FaceFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final List<Emoji> emojis = FaceManager.getEmojiList();
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
                cell.setPadding(0, pad, 0, pad);
                cell.setText(position < emojis.size() ? emojis.get(position).getDesc() : DELETE_KEY);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (position < emojis.size()) {
                listener.onEmojiClick(emojis.get(position));
            } else {
                listener.onEmojiDelete();
            }
        });
        return grid;
    }
}
