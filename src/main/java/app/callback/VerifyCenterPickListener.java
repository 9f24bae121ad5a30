package app.callback;

import android.view.View;

import com.app.maskparty.ui.VerifyCenterActivity;

import java.util.List;

import app.picker.OptionPickListener;
import app.text.StringEdits;

/**
 * data is the same label list the picker shows, so picked index i maps to its label.
 */
public final class VerifyCenterPickListener implements OptionPickListener {
    public final int mode;
    public final VerifyCenterActivity activity;
    public final List data;

    public VerifyCenterPickListener(VerifyCenterActivity verifyCenterActivity, List list, int i) {
        this.mode = i;
        this.activity = verifyCenterActivity;
        this.data = list;
    }

    @Override
    public final void onPicked(int i, int i2, int i3, View view) {
        switch (mode) {
            case 0:
                // Only the first index is used. Stripping the suffix turns "170cm" into 170, and a
                // label without the suffix makes parseInt throw NumberFormatException.
                activity.viewModel.height.set(Integer.parseInt(StringEdits.replace((String) data.get(i), "cm", "", false, 4)));
                return;
            default:
                activity.viewModel.weight.set(Integer.parseInt(StringEdits.replace((String) data.get(i), "kg", "", false, 4)));
                return;
        }
    }
}
