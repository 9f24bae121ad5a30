/*
 * Opens an options picker for height or weight on the verify center screen, picking by mode. Mode
 * 0 lists heights and other modes list weights, each preselecting the value currently in the form.
 * The pick goes to VerifyCenterPickListener along with the same label list. That listener parses
 * the chosen label back into a number and writes it to the form.
 */
package app.callback;

import android.view.View;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.VerifyCenterActivity;

import kotlin.collections.CollectionsKt;
import app.util.DatePickerDialogsKt;

import java.util.ArrayList;

public final class VerifyCenterClickListener implements View.OnClickListener {
    public final int mode;
    public final VerifyCenterActivity activity;

    public VerifyCenterClickListener(VerifyCenterActivity verifyCenterActivity, int mode) {
        this.mode = mode;
        this.activity = verifyCenterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Object height = activity.formData.getDefaultHeight().get();
                // A null height stays null, so no entry matches and the picker starts at the first
                // one.
                Integer currentHeight = (Integer) height;
                // an unset height starts the picker at a default for the user's gender
                if (currentHeight != null && currentHeight.intValue() == 0) {
                    if (UserEntity.CREATOR.getInstance().getGender() == 2) {
                        height = 160;
                    } else {
                        height = 170;
                    }
                }
                // Labels run from 50cm to 239cm, 190 entries with index i holding i + 50, so a
                // default of 160 preselects index 110.
                ArrayList list = new ArrayList<>(190);
                int selected = 0;
                for (int i = 0; i < 190; i++) {
                    int value = i + 50;
                    Integer target = (Integer) height;
                    if (target != null && value == target.intValue()) {
                        selected = i;
                    }
                    list.add(value + "cm");
                }
                // The picker gets a copy of the list and the pick listener keeps the original, so
                // an index from one maps to the same label in the other.
                DatePickerDialogsKt.showOptionsPicker(activity, CollectionsKt.toMutableList(list), selected,
                        new VerifyCenterPickListener(activity, list, 0));
                return;
            }
            default: {
                Object weight = activity.formData.getDefaultWeight().get();
                // A null weight stays null, so no entry matches and the picker starts at the first
                // one.
                Integer currentWeight = (Integer) weight;
                // an unset weight starts the picker at a default for the user's gender
                if (currentWeight != null && currentWeight.intValue() == 0) {
                    if (UserEntity.CREATOR.getInstance().getGender() == 2) {
                        weight = 50;
                    } else {
                        weight = 60;
                    }
                }
                // Labels run from 30kg to 299kg, 270 entries with index i holding i + 30. A
                // default of 60 preselects index 30, and a stored weight outside this range leaves
                // index 0 selected.
                ArrayList list = new ArrayList<>(270);
                int selected = 0;
                for (int i = 0; i < 270; i++) {
                    int value = i + 30;
                    Integer target = (Integer) weight;
                    if (target != null && value == target.intValue()) {
                        selected = i;
                    }
                    list.add(value + "kg");
                }
                DatePickerDialogsKt.showOptionsPicker(activity, CollectionsKt.toMutableList(list), selected,
                        new VerifyCenterPickListener(activity, list, 1));
                return;
            }
        }
    }
}
