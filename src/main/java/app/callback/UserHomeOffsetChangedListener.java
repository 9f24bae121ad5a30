/*
 * Drives the user home header animation from the app bar's scroll offset. Each offset change turns
 * into a collapse fraction from 0 to 1, and that fraction shrinks the cover image height, scales
 * and moves the avatar and name, and fades the tag row and birthday. The three translation
 * distances are fixed at construction, so the header moves the same amount at every call.
 */
package app.callback;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.anim.Interpolation;
import app.stream.StreamUtils;
import com.app.maskparty.ui.UserHomeActivity;
import com.google.android.material.appbar.AppBarLayout;

public final class UserHomeOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final UserHomeActivity activity;
    public final int avatarTranslateY;
    public final int nameTranslateX;
    public final int nameTranslateY;

    public UserHomeOffsetChangedListener(UserHomeActivity activity, int avatarTranslateY, int nameTranslateX, int nameTranslateY) {
        this.activity = activity;
        this.avatarTranslateY = avatarTranslateY;
        this.nameTranslateX = nameTranslateX;
        this.nameTranslateY = nameTranslateY;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapse progress from 0 (expanded) to 1 (collapsed)
        float percent = Math.abs(verticalOffset) * 1.0F / appBarLayout.getTotalScrollRange();
        final ImageView coverView = activity.getBinding().cover;
        float minHeight = StreamUtils.dpToPx(activity, 80.0), maxHeight = StreamUtils.dpToPx(activity, 200.0);
        // The cover height runs between the 200dp and 80dp values as the fraction goes from 0 to
        // 1.
        int height = (int) Interpolation.interpolate(1f, percent, maxHeight, minHeight);
        // Fresh params with MATCH_PARENT width replace the cover's layout params on each call.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);


        coverView.setLayoutParams(params);

        ImageView avatarView = activity.getBinding().avatar;
        // The avatar shrinks to 40% when collapsed, e.g. 0.7 at a fraction of 0.5, and moves down
        // by avatarTranslateY times the fraction.
        avatarView.setScaleX(1f - 0.6f * percent);
        avatarView.setScaleY(1f - 0.6f * percent);
        avatarView.setTranslationY(avatarTranslateY * percent);
        TextView nameText = activity.getBinding().usrName;
        // The name text shrinks to 80% and moves left and up by the full given offsets when
        // collapsed.
        nameText.setScaleX(1f - 0.2f * percent);
        nameText.setScaleY(1f - 0.2f * percent);
        nameText.setTranslationX(-nameTranslateX * percent);
        nameText.setTranslationY(-nameTranslateY * percent);
        // Tags and birthday fade twice as fast as the collapse, reaching 0 at half collapse; a
        // fraction of 0.25 gives 0.5.
        activity.getBinding().tagLayout.setAlpha(1f - percent * 2);
        activity.getBinding().birthday.setAlpha(1f - percent * 2);
    }
}
