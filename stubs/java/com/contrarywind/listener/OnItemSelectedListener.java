// Stand-in for WheelView's OnItemSelectedListener (Android-PickerView, not served here): told the
// index a wheel settles on after the user scrolls it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
