// Stand-in for WheelView's WheelAdapter (Android-PickerView, not served here): the items of one
// wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
