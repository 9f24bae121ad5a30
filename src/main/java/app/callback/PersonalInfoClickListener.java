/*
 * Opens the picker behind each field of the personal info form, chosen by the action code: a photo
 * picker, a birthday date picker, a height picker or a weight picker. The height and weight
 * pickers build their option labels in a loop, preselect the form's current value, and fall back
 * to a gender-based default when the stored value is 0. Each picker passes its result to a
 * separate listener that receives the activity and, for height and weight, the same label list
 * plus a mode code.
 */
package app.callback;

import android.view.View;

import kotlin.collections.CollectionsKt;
import app.listener.ImagePickerDialog;
import app.util.DatePickerDialogsKt;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.PersonalInfoInputActivity;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;

public final class PersonalInfoClickListener implements View.OnClickListener {
    /**
     * 0 photo, 1 birthday, 2 height; any other value opens the weight picker.
     */
    public final int action;
    public final PersonalInfoInputActivity activity;

    public PersonalInfoClickListener(PersonalInfoInputActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        switch (action) {
            default: {
                Object object = activity.getFormData().getWeight().get();
                Integer integer = (Integer) object;
                // Preselect a typical weight by gender when none is set
                if (integer != null && integer.intValue() == 0) {
                    if (UserEntity.CREATOR.getInstance().getGender() == 2) {
                        object = 50;
                    } else {
                        object = 60;
                    }
                }
                // A null stored weight skips the default, matches no label, and leaves selected at
                // 0, so the picker opens on 30kg.
                ArrayList<String> labels = new ArrayList<>(270);
                int selected = 0;
                // Labels run from 30kg to 299kg and a value's index is value minus 30, e.g. a
                // stored 65 gives index 35 and the default 50 gives 20; a value outside that range
                // keeps index 0.
                for (int i = 0; i < 270; i++) {
                    int j = i + 30;
                    Integer current = (Integer) object;
                    if (current != null && j == current.intValue())
                        selected = i;
                    labels.add(j + "kg");
                }
                // Mode 0 marks weight for HeightWeightPickListener, which also gets the label list
                // the chosen index refers to.
                DatePickerDialogsKt.showOptionsPicker(activity, CollectionsKt.toList(labels), selected, new HeightWeightPickListener(activity, labels, 0));
                return;
            }
            case 2: {
                Object object = activity.getFormData().getHeight().get();
                Integer integer = (Integer) object;
                // Preselect a typical height by gender when none is set
                if (integer != null && integer.intValue() == 0) {
                    if (UserEntity.CREATOR.getInstance().getGender() == 2) {
                        object = 160;
                    } else {
                        object = 170;
                    }
                }
                ArrayList<String> labels = new ArrayList<>(190);
                int selected = 0;
                // Heights span 50cm to 239cm with index equal to value minus 50, e.g. 170 gives
                // 120 and 160 gives 110.
                for (int i = 0; i < 190; i++) {
                    int j = i + 50;
                    Integer current = (Integer) object;
                    if (current != null && j == current.intValue())
                        selected = i;
                    labels.add(j + "cm");
                }
                // Mode 1 marks height for the same listener class used by the weight picker.
                DatePickerDialogsKt.showOptionsPicker(activity, CollectionsKt.toList(labels), selected, new HeightWeightPickListener(activity, labels, 1));
                return;
            }
            case 1: {
                String birthday = activity.getFormData().getBirthday().get();
                // An unset birthday reaches the date picker as an empty string, not null.
                String str = (birthday != null) ? birthday : "";
                // AlbumCountFilter with code 1 receives the date the user picks.
                AlbumCountFilter albumCountFilter = new AlbumCountFilter(activity, 1);
                DatePickerDialogsKt.showDatePicker(activity, str, albumCountFilter);
                return;
            }
            case 0:
                // Action 0 leaves the switch and falls through to the image picker below.
                break;
        }

        // The picker is limited to image media, and PersonalPhotoSelectListener receives the
        // selected photo.
        ImagePickerDialog imagePickerDialog = ImagePickerDialog.newInstance(PictureMimeType.ofImage());
        imagePickerDialog.setListener(new PersonalPhotoSelectListener(activity));
        imagePickerDialog.show(activity.getSupportFragmentManager(), "real-dialog");
    }
}
