package app.util

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import b0.h0_2
import com.contrarywind.view.WheelView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import r3.h_2
import r3.i_2

/**
 * The latest selectable year is the current year minus 18, with today's month and day.
 */
fun showDatePicker(
    activity: FragmentActivity,
    birthDate: String?,
    callback: p3.d_2
) {
    val selectedCalendar = Calendar.getInstance(Locale.CHINA)
    val startCalendar = Calendar.getInstance(Locale.CHINA)
    val endCalendar = Calendar.getInstance()
    // Calendar months start at zero, so month 1 is February. The time of day is left as now.
    startCalendar.set(1950, 1, 1)
    endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) - 18)

    // With no stored birth date, the picker opens on the latest allowed day.
    if (birthDate.isNullOrEmpty()) {
        selectedCalendar.time = endCalendar.time
    } else {
        // birthDate must start with a yyyy-MM-dd date, otherwise parse throws ParseException.
        selectedCalendar.time = if (birthDate.isNullOrEmpty()) Date() else SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthDate)!!

    }

    // 参数配置
    val config = o3.a_2(2) // 设置时间选择器类型

    config.apply {
        // 基础配置
        p = activity
        b = callback
        o = activity.findViewById<ViewGroup>(android.R.id.content)

        // 视觉配置
        B = 2.2f
        A = -0x50000000
        y = -0xf0f10
        x = -0x444445
        w = 22
        F = true
        E = 6
        D = WheelView.a_2.WRAP
        z = -0xaaaaab

        // 按钮配置
        r = "取消"
        q = "确定"
        s = -0x1
        t = -0x1
        v = -0xe5e5e6
        u = -0xe5e5e6

        // 日期选择器专属配置
        e = selectedCalendar     // 初始选中日期
        f = startCalendar         // 起始日期
        g = endCalendar           // 结束日期

        h = 40
        i = 0
        j = -40
        k = 0
        l = 0
        m = 0
    }
    val tthis = r3.g_2(config)

    tthis.h()
}

/**
 * The picker shows only options1Items, and the second and third lists are null.
 */
fun showOptionsPicker(
    activity: FragmentActivity,
    options1Items: List<String>,
    selectIndex: Int,
    callback: p3.c_2
) {
    val config = o3.a_2(1)
    // 参数配置
    config.apply {
        // 基础配置
        p = activity
        a = callback
        o = activity.findViewById<ViewGroup>(android.R.id.content)

        // 视觉配置
        B = 2.2f
        A = -0x50000000
        y = -0xf0f10
        x = -0x444445
        w = 22
        F = true
        E = 6
        D = WheelView.a_2.WRAP
        z = -0xaaaaab

        // 按钮配置
        r = "取消"
        q = "确定"
        s = -0x1
        t = -0x1
        v = -0xe5e5e6
        u = -0xe5e5e6
        C = Typeface.DEFAULT
    }
    // 弹出选择器
    val pvNoLinkOptions = r3.d_2<String>(config)

    // 只设置一级选项，二、三级为空
    val options = pvNoLinkOptions.n
    options.d = options1Items
    options.e = null
    options.f = null
    options.a.setAdapter(h0_2(options1Items, 1))
    // The first wheel starts at 0, and selectIndex is written further down.
    options.a.currentItem = 0
    // e and f were just set to null, so neither adapter branch runs.
    val secondItems = options.e
    if (secondItems != null) {
        options.b.setAdapter(h0_2(secondItems[0], 1))
    }
    val secondWheel = options.b
    secondWheel.currentItem = secondWheel.currentItem
    val thirdItems = options.f
    if (thirdItems != null) {
        options.c.setAdapter(h0_2(thirdItems[0][0], 1))
    }
    val thirdWheel = options.c
    thirdWheel.currentItem = thirdWheel.currentItem
    options.a.setIsOptions(true)
    options.b.setIsOptions(true)
    options.c.setIsOptions(true)
    // With e and f still null from above, the second and third wheels are GONE.
    if (options.e == null) {
        options.b.visibility = View.GONE
    } else {
        options.b.visibility = View.VISIBLE
    }
    if (options.f == null) {
        options.c.visibility = View.GONE
    } else {
        options.c.visibility = View.VISIBLE
    }
    val itemSelectedListener = h_2(options)
    options.g = i_2(options)
    options.a.setOnItemSelectedListener(itemSelectedListener)
    pvNoLinkOptions.i()

    // selectIndex is written between the two i() calls, and h() runs last.
    pvNoLinkOptions.f.c = selectIndex
    pvNoLinkOptions.i()
    pvNoLinkOptions.h()
}
