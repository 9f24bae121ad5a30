package app.album.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import app.stream.StreamUtils;

/**
 * Animates the profile header from the app bar's collapse offset.
 */
public final class ProfileAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PersonalFragment fragment;

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float f;
        PersonalFragment personalFragment = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personalFragment, "this$0");
        // Collapse progress is abs(offset) divided by the total scroll range. It runs from 0 when
        // expanded to 1 when fully collapsed, so an offset of -150 with a range of 300 gives 0.5.
        float abs = (((float) Math.abs(i)) * 1.0f) / ((float) appBarLayout.getTotalScrollRange());
        float offset = (float) i;
        // The background moves at 1/1.1 of the offset, slightly slower than the bar.
        personalFragment.getBinding().backgroundImage.setTranslationY(offset / 1.1f);
        // With progress floored at 0.2, the avatar and the info block do not move down during the
        // first 20% of the collapse.
        float f2 = abs < 0.2f ? 0.2f : abs;
        // collapse progress, never below 0.4
        float f3 = abs;
        if (abs < 0.4f) {
            f3 = 0.4f;
        }
        // At progress 0.7 the avatar moves down (0.7 - 0.2) * 150dp = 75dp.
        personalFragment.getBinding().avatarView.setTranslationY((f2 - 0.2f) * StreamUtils.dpToPx(personalFragment.requireContext(), 150.0));
        ImageView imageView = personalFragment.getBinding().avatarView;
        // With progress capped at 0.8, the avatar scale runs from 1.0 at 0.4 down to 0.4 at 0.8
        // and stays there.
        if (f3 > 0.8f) {
            f = 0.8f;
        } else {
            f = f3;
        }
        imageView.setScaleX(1.6f - f * 1.5f);
        ImageView imageView2 = personalFragment.getBinding().avatarView;
        imageView2.setScaleY(1.6f - f * 1.5f);
        personalFragment.getBinding().avatarView.setTranslationX((f3 - 0.2f) * (-StreamUtils.dpToPx(personalFragment.requireContext(), 26.0)));
        TextView textView = personalFragment.getBinding().tvNickname;
        // The name scale runs from 1.0 at progress 0.4 down to 0.7 when fully collapsed.
        float f4 = 1.2f - (f3 / 2.0f);
        textView.setScaleX(f4);
        personalFragment.getBinding().tvNickname.setScaleY(f4);
        personalFragment.getBinding().nameLayout.setTranslationX((f3 - 0.4f) * (-StreamUtils.dpToPx(personalFragment.requireContext(), 95.0)));
        personalFragment.getBinding().nameLayout.setTranslationY((f2 - 0.2f) * StreamUtils.dpToPx(personalFragment.requireContext(), 160.0));
        // Both views are fully opaque up to progress 0.4. The first reaches alpha 0 at about 0.73
        // and the second reaches 0 at 0.9.
        personalFragment.getBinding().typeStatusIm.setAlpha(2.2f - (3 * f3));
        ((app.databinding.ProfileBinding) personalFragment.getBinding()).certifiedIcon.setAlpha(1.8f - (f3 * 2.0f));
    }

    public ProfileAppBarOffsetListener(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }
}
