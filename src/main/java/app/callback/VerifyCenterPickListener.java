/*
 * Takes the index picked in a height or weight picker and stores the number behind its label in
 * the form. Mode 0 strips "cm" and sets the height, and other modes strip "kg" and set the weight.
 */
package app.callback;

import android.view.View;

import com.app.maskparty.ui.VerifyCenterActivity;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import kotlin.text.StringsKt;

/**
 * data is the same label list the picker shows, so the picked first index maps to its label.
 */
public final class VerifyCenterPickListener implements OnOptionsSelectListener {
    public final int mode;
    public final VerifyCenterActivity activity;
    public final List data;

    public VerifyCenterPickListener(VerifyCenterActivity verifyCenterActivity, List list, int mode) {
        this.mode = mode;
        this.activity = verifyCenterActivity;
        this.data = list;
    }

    @Override
    public final void onOptionsSelect(int firstIndex, int secondIndex, int thirdIndex, View view) {
        switch (mode) {
            case 0:
                // Index 110 of the height labels is "160cm", which becomes 160; only firstIndex is
                // used and the other indexes are ignored.
                activity.formData.getDefaultHeight().set(Integer.parseInt(StringsKt.replace((String) data.get(firstIndex), "cm", "", false)));
                return;
            default:
                activity.formData.getDefaultWeight().set(Integer.parseInt(StringsKt.replace((String) data.get(firstIndex), "kg", "", false)));
                return;
        }
    }
}
