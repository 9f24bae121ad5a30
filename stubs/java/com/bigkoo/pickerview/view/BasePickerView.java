// Stand-in for Android-PickerView's BasePickerView (not served here): shows a picker at the bottom
// of the activity's content over a dimmed background, with a cancel / title / confirm bar.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    static final String TAG_SUBMIT = "submit";
    static final String TAG_CANCEL = "cancel";

    protected final Context context;
    protected PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    protected View clickView;
    private FrameLayout rootView;
    private boolean showing;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the overlay, the bottom panel, and its button bar; clicks go to onClick. */
    protected void initViews(View.OnClickListener onClick) {
        final PickerOptions o = mPickerOptions;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(o.outSideColor == -1 ? 0x60000000 : o.outSideColor);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (o.cancelable) dismiss();
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        panel.setBackgroundColor(o.bgColorWheel);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        rootView.addView(panel, lp);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(o.bgColorTitle);
        int pad = dp(12);
        TextView cancel = button(o.textContentCancel == null ? "取消" : o.textContentCancel, o.textColorCancel, o.textSizeSubmitCancel, pad);
        cancel.setTag(TAG_CANCEL);
        cancel.setOnClickListener(onClick);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, left);
        TextView submit = button(o.textContentConfirm == null ? "确定" : o.textContentConfirm, o.textColorConfirm, o.textSizeSubmitCancel, pad);
        submit.setTag(TAG_SUBMIT);
        submit.setOnClickListener(onClick);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, right);
        if (o.textContentTitle != null) {
            TextView title = button(o.textContentTitle, o.textColorTitle, o.textSizeTitle, pad);
            RelativeLayout.LayoutParams mid = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mid.addRule(RelativeLayout.CENTER_IN_PARENT);
            bar.addView(title, mid);
        }
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(o.bgColorWheel);
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = wheels;
    }

    private TextView button(String text, int color, int sizeSp, int pad) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private ViewGroup decorView() {
        if (mPickerOptions.decorView != null) return mPickerOptions.decorView;
        // With no decorView set, the overlay is placed in the activity's content view, so the dim
        // background stops short of the system bars; the library instead falls back to the
        // window's whole decor view.
        if (context instanceof Activity) return ((Activity) context).findViewById(android.R.id.content);
        throw new IllegalStateException("PickerOptions.decorView is not set and the context is not an Activity");
    }

    public void show() {
        show(null);
    }

    /** v is handed back to the listener when the picker is confirmed. */
    public void show(View v) {
        clickView = v;
        if (showing) return;
        // The panel appears at once and dismiss removes it at once, whereas the library slides the
        // panel up from the bottom and slides it out before removing it.
        decorView().addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) return;
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
        showing = false;
    }
}
