/*
 * Builds and shows two wheel pickers from the pickerview library: a date picker limited to dates
 * at least 18 years back, and a single-column options picker. Each one fills a PickerOptions with
 * the same look and button setup, attaches to the activity's content view, and hands the selection
 * to the caller's listener. Nothing is kept between calls, and every call creates and shows a new
 * picker.
 */
package app.util

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun showDatePicker(
    activity: FragmentActivity,
    birthDate: String?,
    callback: OnTimeSelectListener
) {
    val selectedCalendar = Calendar.getInstance(Locale.CHINA)
    val startCalendar = Calendar.getInstance(Locale.CHINA)
    val endCalendar = Calendar.getInstance()
    // Calendar months are zero-based, so this lower bound is February 1, 1950, and it keeps the
    // current time of day.
    startCalendar.set(1950, 1, 1)
    // The upper bound is now minus 18 years, so the latest selectable date is today's date 18
    // years ago.
    endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) - 18)

    // With no stored birth date, the wheel opens on the latest allowed date.
    if (birthDate.isNullOrEmpty()) {
        selectedCalendar.time = endCalendar.time
    } else {
        // The stored value must match yyyy-MM-dd; any other text makes parse throw, and the picker
        // is then not shown.
        selectedCalendar.time = if (birthDate.isNullOrEmpty()) Date() else SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthDate)!!

    }

    // 参数配置
    val config = PickerOptions(PickerOptions.TYPE_PICKER_TIME) // 设置时间选择器类型

    config.apply {
        // 基础配置
        context = activity
        timeSelectListener = callback
        // The activity's content view is given as the parent view that the picker attaches to.
        decorView = activity.findViewById<ViewGroup>(android.R.id.content)

        // 视觉配置
        lineSpacingMultiplier = 2.2f
        outSideColor = -0x50000000
        textColorCenter = -0xf0f10
        textColorOut = -0x444445
        textSizeContent = 22
        isAlphaGradient = true
        itemsVisibleCount = 6
        dividerType = WheelView.DividerType.WRAP
        dividerColor = -0xaaaaab

        // 按钮配置
        textContentCancel = "取消"
        textContentConfirm = "确定"
        textColorConfirm = -0x1
        textColorCancel = -0x1
        bgColorTitle = -0xe5e5e6
        bgColorWheel = -0xe5e5e6

        // 日期选择器专属配置
        date = selectedCalendar     // 初始选中日期
        startDate = startCalendar         // 起始日期
        endDate = endCalendar           // 结束日期

        // Offsets the year and day columns horizontally by 40 in opposite directions; the other
        // columns are not shifted.
        x_offset_year = 40
        x_offset_month = 0
        x_offset_day = -40
        x_offset_hours = 0
        x_offset_minutes = 0
        x_offset_seconds = 0
    }
    val pickerView = TimePickerView(config)

    pickerView.show()
}

/**
 * Shows the given strings as one wheel; selectIndex is the row highlighted when it opens, and the
 * listener receives the chosen index.
 */
fun showOptionsPicker(
    activity: FragmentActivity,
    options1Items: List<String>,
    selectIndex: Int,
    callback: OnOptionsSelectListener
) {
    val config = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
    // 参数配置
    config.apply {
        // 基础配置
        context = activity
        optionsSelectListener = callback
        decorView = activity.findViewById<ViewGroup>(android.R.id.content)

        // 视觉配置
        lineSpacingMultiplier = 2.2f
        outSideColor = -0x50000000
        textColorCenter = -0xf0f10
        textColorOut = -0x444445
        textSizeContent = 22
        isAlphaGradient = true
        itemsVisibleCount = 6
        dividerType = WheelView.DividerType.WRAP
        dividerColor = -0xaaaaab

        // 按钮配置
        textContentCancel = "取消"
        textContentConfirm = "确定"
        textColorConfirm = -0x1
        textColorCancel = -0x1
        bgColorTitle = -0xe5e5e6
        bgColorWheel = -0xe5e5e6
        font = Typeface.DEFAULT
    }
    // 弹出选择器
    val pvNoLinkOptions = OptionsPickerView<String>(config)

    // 只设置一级选项，二、三级为空
    pvNoLinkOptions.setPicker(options1Items)
    // The selection is applied after setPicker so that the index refers to the list just loaded.
    pvNoLinkOptions.setSelectOptions(selectIndex)
    pvNoLinkOptions.show()
}
