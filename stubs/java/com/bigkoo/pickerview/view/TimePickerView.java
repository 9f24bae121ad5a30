// Stand-in for Android-PickerView's TimePickerView (not served here): a date picker built from a
// PickerOptions; confirm passes the chosen date to options.timeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews(this);
        PickerOptions o = pickerOptions;
        wheelTime = new WheelTime(contentContainer, o.type, o.textGravity, o.textSizeContent);
        wheelTime.applyStyle(o.textColorOut, o.textColorCenter, o.dividerColor, o.dividerType, o.lineSpacingMultiplier,
                o.itemsVisibleCount, o.isAlphaGradient, o.font, o.isCenterLabel);
        if (o.startDate != null && o.endDate != null && o.startDate.getTimeInMillis() > o.endDate.getTimeInMillis()) {
            throw new IllegalArgumentException("startDate can't be later than endDate");
        }
        wheelTime.setRangDate(o.startDate, o.endDate);
        wheelTime.setLabels(o.label_year, o.label_month, o.label_day, o.label_hours, o.label_minutes, o.label_seconds);
        wheelTime.setTextXOffset(o.x_offset_year, o.x_offset_month, o.x_offset_day, o.x_offset_hours, o.x_offset_minutes, o.x_offset_seconds);
        wheelTime.setCyclic(o.cyclic);
        setTime();
    }

    /** Selects date (null: now), kept inside the start..end range. */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        setTime();
    }

    private void setTime() {
        Calendar c = Calendar.getInstance();
        if (mPickerOptions.date != null) c.setTimeInMillis(mPickerOptions.date.getTimeInMillis());
        wheelTime.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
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
        if (mPickerOptions.timeSelectListener == null) return;
        try {
            Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
            mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
        } catch (ParseException e) {
            // When the wheel text fails to parse, this stub throws an IllegalStateException. The
            // library's TimePickerView instead prints the stack trace and skips the callback.
            throw new IllegalStateException(e);
        }
    }
}
