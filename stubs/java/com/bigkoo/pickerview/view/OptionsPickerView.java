// Stand-in for Android-PickerView's OptionsPickerView (not served here): an options picker built
// from a PickerOptions; confirm passes the chosen indices to options.optionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private final WheelOptions<T> wheelOptions;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews(this);
        PickerOptions o = pickerOptions;
        wheelOptions = new WheelOptions<>(contentContainer, o.isRestoreItem);
        wheelOptions.applyStyle(o.textSizeContent, o.textGravity, o.textColorOut, o.textColorCenter, o.dividerColor,
                o.dividerType, o.lineSpacingMultiplier, o.itemsVisibleCount, o.isAlphaGradient, o.font, o.isCenterLabel);
        wheelOptions.setLabels(o.label1, o.label2, o.label3);
        wheelOptions.setTextXOffset(o.x_offset_one, o.x_offset_two, o.x_offset_three);
        wheelOptions.setCyclic(o.cyclic1, o.cyclic2, o.cyclic3);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        reSetCurrentItems();
    }

    /** Three separate lists that do not depend on each other. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelOptions.setLinkage(false);
        wheelOptions.setNPicker(options1Items, options2Items, options3Items);
        reSetCurrentItems();
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        reSetCurrentItems();
    }

    public void setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        reSetCurrentItems();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        reSetCurrentItems();
    }

    private void reSetCurrentItems() {
        wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        } else if (TAG_CANCEL.equals(v.getTag()) && mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onClick(v);
        }
        dismiss();
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) return;
        int[] items = wheelOptions.getCurrentItems();
        mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], clickView);
    }
}
