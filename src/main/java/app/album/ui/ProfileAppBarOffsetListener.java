/*
 * Drives the collapsing profile header from the app bar's scroll offset. Each call turns the
 * offset into a progress from 0 (expanded) to 1 (fully collapsed). From that progress it sets the
 * background parallax, the avatar's position and scale, the name block's scale and position, and
 * two fading views. All values are recomputed from the current offset, so no state is carried
 * between calls.
 */
package app.album.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import app.stream.StreamUtils;

public final class ProfileAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PersonalFragment fragment;

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float avatarProgress;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // For example, an offset of -150 on a 300 px scroll range gives a progress of 0.5.
        float progress = (((float) Math.abs(verticalOffset)) * 1.0f) / ((float) appBarLayout.getTotalScrollRange());
        float offset = (float) verticalOffset;
        // The background moves slightly less than the bar, for example -100 px for an offset of
        // -110.
        fragment.getBinding().backgroundImage.setTranslationY(offset / 1.1f);
        // Flooring at 0.2 keeps the vertical moves below at zero for the first fifth of the
        // collapse.
        float moveProgress = progress < 0.2f ? 0.2f : progress;
        // collapse progress, never below 0.4
        float shrinkProgress = progress;
        if (progress < 0.4f) {
            shrinkProgress = 0.4f;
        }
        fragment.getBinding().avatarView.setTranslationY((moveProgress - 0.2f) * StreamUtils.dpToPx(fragment.requireContext(), 150.0));
        ImageView imageView = fragment.getBinding().avatarView;
        // Capping at 0.8 bounds the avatar scale between 1.6 - 0.4*1.5 = 1.0 at rest and 1.6 -
        // 0.8*1.5 = 0.4 near full collapse; at progress 0.5 it is 0.85.
        if (shrinkProgress > 0.8f) {
            avatarProgress = 0.8f;
        } else {
            avatarProgress = shrinkProgress;
        }
        imageView.setScaleX(1.6f - avatarProgress * 1.5f);
        ImageView imageView2 = fragment.getBinding().avatarView;
        imageView2.setScaleY(1.6f - avatarProgress * 1.5f);
        // Because shrinkProgress never drops below 0.4, the avatar already sits 0.2 × 26 dp to the
        // left at rest.
        fragment.getBinding().avatarView.setTranslationX((shrinkProgress - 0.2f) * (-StreamUtils.dpToPx(fragment.requireContext(), 26.0)));
        TextView textView = fragment.getBinding().tvNickname;
        // Name scale runs from 1.0 at rest (1.2 - 0.4/2) to 0.7 at full collapse.
        float nameScale = 1.2f - (shrinkProgress / 2.0f);
        textView.setScaleX(nameScale);
        fragment.getBinding().tvNickname.setScaleY(nameScale);
        // The name block does not shift sideways until progress passes 0.4, then moves up to 0.6 ×
        // 95 dp left.
        fragment.getBinding().nameLayout.setTranslationX((shrinkProgress - 0.4f) * (-StreamUtils.dpToPx(fragment.requireContext(), 95.0)));
        fragment.getBinding().nameLayout.setTranslationY((moveProgress - 0.2f) * StreamUtils.dpToPx(fragment.requireContext(), 160.0));
        // Alpha is 1.0 at rest and reaches 0 at a progress of about 0.73; the certified icon below
        // reaches 0 at 0.9.
        fragment.getBinding().typeStatusIm.setAlpha(2.2f - (3 * shrinkProgress));
        ((app.databinding.ProfileBinding) fragment.getBinding()).certifiedIcon.setAlpha(1.8f - (shrinkProgress * 2.0f));
    }

    public ProfileAppBarOffsetListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }
}
