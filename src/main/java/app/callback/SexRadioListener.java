/*
 * Keeps the activity's selected sex and the preview image in step with the radio group; the male
 * button gives sex 1 and the male image.
 */
package app.callback;

import android.widget.ImageView;
import android.widget.RadioGroup;

import com.app.maskparty.R;
import com.app.maskparty.ui.SexSelectActivity;

public final class SexRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SexSelectActivity activity;
    public final ImageView sexImage;

    public SexRadioListener(SexSelectActivity activity, ImageView imageView) {
        this.activity = activity;
        this.sexImage = imageView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (checkedId == R.id.male) {
            activity.setSelectedSex(1);
            sexImage.setImageResource(R.mipmap.bg_sex_male);
        } else {
            sexImage.setImageResource(R.mipmap.bg_sex_female);
            activity.setSelectedSex(2);
        }

    }
}
