package app.callback;

import android.view.View;

import com.app.maskparty.ui.PersonalInfoInputActivity;

import kotlin.text.StringsKt;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Kind 0 sets weight and any other kind sets height. Only firstIndex of the picked option is used.
 */
public final class HeightWeightPickListener implements OnOptionsSelectListener {
    public final int kind;
    public final PersonalInfoInputActivity activity;
    public final List dataList;

    public HeightWeightPickListener(PersonalInfoInputActivity personalInfoInputActivity, List list, int kind) {
        this.kind = kind;
        this.activity = personalInfoInputActivity;
        this.dataList = list;
    }

    @Override // com.bigkoo.pickerview.listener.OnOptionsSelectListener
    public final void onOptionsSelect(int firstIndex, int secondIndex, int thirdIndex, View view) {
        switch (this.kind) {
            case 0: {
                // Weight option, e.g. "60kg"
                // "60kg" becomes 60. Any text left after removing the unit makes parseInt throw
                // NumberFormatException.
                activity.getFormData().getWeight().set(Integer.parseInt(StringsKt.replace((String) dataList.get(firstIndex), "kg", "", false)));
                return;
            }
            default: {
                // Height option, e.g. "170cm"
                // "170cm" becomes 170. firstIndex must be a valid index into dataList.
                activity.getFormData().getHeight().set(Integer.parseInt(StringsKt.replace((String) dataList.get(firstIndex), "cm", "", false)));
                return;
            }
        }
    }
}
