// Stand-in for Android-PickerView's WheelTime (not served here): year / month / day (and optionally
// hour / minute / second) wheels kept to a valid date inside the start..end range.
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WheelTime {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds;
    private int startYear = DEFAULT_START_YEAR, startMonth = 1, startDay = 1;
    private int endYear = DEFAULT_END_YEAR, endMonth = 12, endDay = 31;

    /** view is the (horizontal) layout the wheels are added to; type says which of the six show. */
    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        ViewGroup parent = (ViewGroup) view;
        WheelView[] all = new WheelView[6];
        for (int i = 0; i < 6; i++) {
            // The library's WheelTime finds its six wheels by id in the picker layout. This stub
            // creates them itself and adds each one to view with equal layout weight, so view must
            // be a ViewGroup.
            all[i] = new WheelView(view.getContext());
            all[i].setGravity(gravity);
            all[i].setTextSize(textSize);
            all[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
            parent.addView(all[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wvYear = all[0];
        wvMonth = all[1];
        wvDay = all[2];
        wvHours = all[3];
        wvMinutes = all[4];
        wvSeconds = all[5];
        wvHours.setAdapter(new NumericWheelAdapter(0, 23));
        wvMinutes.setAdapter(new NumericWheelAdapter(0, 59));
        wvSeconds.setAdapter(new NumericWheelAdapter(0, 59));
        wvYear.setOnItemSelectedListener(index -> updateMonths(value(wvMonth), value(wvDay)));
        wvMonth.setOnItemSelectedListener(index -> updateDays(value(wvDay)));
    }

    private static int value(WheelView wheel) {
        Object item = wheel.getAdapter() == null ? null : wheel.getAdapter().getItem(wheel.getCurrentItem());
        return item instanceof Integer ? (Integer) item : 0;
    }

    private static void show(WheelView wheel, int min, int max, int value) {
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        wheel.setCurrentItem(Math.max(min, Math.min(value, max)) - min);
    }

    /** Either bound may be null, leaving the default 1900 or 2100. */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
            startMonth = startDate.get(Calendar.MONTH) + 1;
            startDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
            endMonth = endDate.get(Calendar.MONTH) + 1;
            endDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
    }

    /** month is 0-based, as in Calendar. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        show(wvYear, startYear, endYear, year);
        updateMonths(month + 1, day);
        wvHours.setCurrentItem(h);
        wvMinutes.setCurrentItem(m);
        wvSeconds.setCurrentItem(s);
    }

    private void updateMonths(int month, int day) {
        int year = value(wvYear);
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        show(wvMonth, min, max, month);
        updateDays(day);
    }

    private void updateDays(int day) {
        int year = value(wvYear);
        int month = value(wvMonth);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = year == startYear && month == startMonth ? startDay : 1;
        int max = year == endYear && month == endMonth ? Math.min(endDay, last) : last;
        show(wvDay, min, max, day);
    }

    /** The selected moment as "yyyy-MM-dd HH:mm:ss" (see dateFormat). */
    public String getTime() {
        return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", value(wvYear), value(wvMonth), value(wvDay),
                value(wvHours), value(wvMinutes), value(wvSeconds));
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] labels = {year, month, day, hours, minutes, seconds};
        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
        for (int i = 0; i < 6; i++) if (labels[i] != null) wheels[i].setLabel(labels[i]);
    }

    public void setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
        wvYear.setTextXOffset(year);
        wvMonth.setTextXOffset(month);
        wvDay.setTextXOffset(day);
        wvHours.setTextXOffset(hours);
        wvMinutes.setTextXOffset(minutes);
        wvSeconds.setTextXOffset(seconds);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds}) w.setCyclic(cyclic);
    }

    /** Applies the shared look to all wheels. */
    void applyStyle(int colorOut, int colorCenter, int dividerColor, WheelView.DividerType dividerType,
                    float lineSpacing, int visible, boolean alphaGradient, Typeface font, boolean centerLabel) {
        for (WheelView w : new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds}) {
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
