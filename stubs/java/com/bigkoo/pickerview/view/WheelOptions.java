// Stand-in for Android-PickerView's WheelOptions (not served here): up to three option wheels in a
// row; when linked, the second and third lists follow the choice in the first.
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Arrays;
import java.util.List;

public class WheelOptions<T> {
    private final WheelView[] wheels = new WheelView[3];
    private final boolean isRestoreItem;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private boolean linkage = true;

    /** view is the (horizontal) layout the three wheels are added to. */
    public WheelOptions(View view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;
        ViewGroup parent = (ViewGroup) view;
        for (int i = 0; i < 3; i++) {
            // The library's WheelOptions finds its three wheels by id in the picker layout. This
            // stub creates them itself and adds each one to view with equal layout weight, so view
            // must be a ViewGroup.
            wheels[i] = new WheelView(view.getContext());
            wheels[i].setIsOptions(true);
            parent.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    /** Linked lists: options2Items.get(i) belongs to options1Items.get(i), and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheels[0].setCurrentItem(0);
        if (options2Items != null && !options2Items.isEmpty()) wheels[1].setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));
        if (options3Items != null && !options3Items.isEmpty() && !options3Items.get(0).isEmpty()) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(options3Items.get(0).get(0)));
        }
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (linkage && options2Items != null) {
            wheels[0].setOnItemSelectedListener(index -> {
                int second = isRestoreItem ? 0 : wheels[1].getCurrentItem();
                updateSecond(index, second);
            });
        }
        if (linkage && options3Items != null) {
            wheels[1].setOnItemSelectedListener(index -> updateThird(wheels[0].getCurrentItem(), index, isRestoreItem ? 0 : wheels[2].getCurrentItem()));
        }
    }

    /** Unlinked lists: each wheel shows its own list. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<List<T>> lists = Arrays.asList(options1Items, options2Items, options3Items);
        for (int i = 0; i < 3; i++) {
            if (lists.get(i) != null) wheels[i].setAdapter(new ArrayWheelAdapter<>(lists.get(i)));
            wheels[i].setVisibility(lists.get(i) == null ? View.GONE : View.VISIBLE);
            wheels[i].setOnItemSelectedListener(null);
        }
        this.options1Items = null;
        this.options2Items = null;
        this.options3Items = null;
    }

    private void updateSecond(int first, int second) {
        if (options2Items == null || first >= options2Items.size()) return;
        List<T> list = options2Items.get(first);
        wheels[1].setAdapter(new ArrayWheelAdapter<>(list));
        int s = Math.max(0, Math.min(second, list.size() - 1));
        wheels[1].setCurrentItem(s);
        updateThird(first, s, isRestoreItem ? 0 : wheels[2].getCurrentItem());
    }

    private void updateThird(int first, int second, int third) {
        if (options3Items == null || first >= options3Items.size()) return;
        List<List<T>> lists = options3Items.get(first);
        if (second >= lists.size()) return;
        List<T> list = lists.get(second);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(list));
        wheels[2].setCurrentItem(Math.max(0, Math.min(third, list.size() - 1)));
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        if (linkage && options1Items != null) {
            updateSecond(wheels[0].getCurrentItem(), option2);
            updateThird(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), option3);
        } else {
            wheels[1].setCurrentItem(option2);
            wheels[2].setCurrentItem(option3);
        }
    }

    /** The selected index of each wheel; a hidden wheel reports 0. */
    public int[] getCurrentItems() {
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) out[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getCurrentItem() : 0;
        return out;
    }

    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) wheels[0].setLabel(label1);
        if (label2 != null) wheels[1].setLabel(label2);
        if (label3 != null) wheels[2].setLabel(label3);
    }

    public void setTextXOffset(int x1, int x2, int x3) {
        wheels[0].setTextXOffset(x1);
        wheels[1].setTextXOffset(x2);
        wheels[2].setTextXOffset(x3);
    }

    public void setCyclic(boolean c1, boolean c2, boolean c3) {
        wheels[0].setCyclic(c1);
        wheels[1].setCyclic(c2);
        wheels[2].setCyclic(c3);
    }

    /** Applies the shared look to all three wheels. */
    void applyStyle(int textSize, int gravity, int colorOut, int colorCenter, int dividerColor,
                    WheelView.DividerType dividerType, float lineSpacing, int visible, boolean alphaGradient,
                    Typeface font, boolean centerLabel) {
        for (WheelView w : wheels) {
            w.setTextSize(textSize);
            w.setGravity(gravity);
            w.setTextColorOut(colorOut);
            w.setTextColorCenter(colorCenter);
            w.setDividerColor(dividerColor);
            w.setDividerType(dividerType);
            w.setLineSpacingMultiplier(lineSpacing);
            w.setItemsVisibleCount(visible);
            w.setAlphaGradient(alphaGradient);
            w.setTypeface(font);
            w.isCenterLabel(centerLabel);
        }
    }
}
