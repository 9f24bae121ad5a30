/*
 * Turns stored times into short Chinese display labels: relative ages for server time strings, and
 * today, yesterday, weekday or full-date forms for epoch-second timestamps. formatTimestamp relies
 * on isDayOffset, which compares calendar days in the device's default time zone.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

// date 是否为今天往前 daysOffset 天的那一天（按同一年的年内天数比较）
fun isDayOffset(date: Date, daysOffset: Int): Boolean {
    // The year and day of year daysOffset days back (so across January 1 too) are read before
    // calendar.time is switched to date.
    val calendar = Calendar.getInstance(Locale.CHINA)
    calendar.add(Calendar.DAY_OF_YEAR, -daysOffset)
    val year = calendar.get(Calendar.YEAR)
    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
    calendar.time = date
    return year == calendar.get(Calendar.YEAR) &&
            dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)
}

fun formatRelativeTime(timeStr: String?, online: Int): String {
    if (timeStr.isNullOrEmpty()) return ""
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    // A 'T' date-time separator is turned into a space, and everything after the first '.' is
    // dropped before parsing; a string that still does not match makes parse throw.
    val date = formatter.parse(timeStr.replace("T", " ").split(".")[0])!!
    val time = date.time
    val now = System.currentTimeMillis()
    // Ages are whole seconds, and a future time gives a negative age that falls into the first
    // branch. For example, 2700 s is past 1800, so it reads 半小时前, and 7200 s gives 2小时前.
    val dif = ((now - time) / 1000).toDouble()

    return when {
        dif < 300 -> if (online == 0) "在线" else "刚刚"
        dif <= 1800 -> "${(dif / 60).roundToInt()}分钟前"
        dif <= 3600 -> "半小时前"
        dif <= 86400 -> "${(dif / 3600).roundToInt()}小时前"
        dif <= 604800 -> "${(dif / 86400).roundToInt()}天前"
        // Past a week and up to 360 days (31104000 s), only the month and day are shown.
        dif <= 31104000 -> SimpleDateFormat("MM/dd", Locale.CHINA).format(Date(time))
        else -> SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(Date(time))
    }
}

fun formatTimestamp(timestamp: Long): String {
    // The input is in seconds since the epoch.
    val date = Date(timestamp * 1000)

    // 定义日期格式
    val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
    val dayFormat = SimpleDateFormat("EEEE HH:mm", Locale.CHINA)
    val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
    return when {
        isDayOffset(date, 0) -> timeFormat.format(date)
        isDayOffset(date, 1) -> "昨天 ${timeFormat.format(date)}"
        // Only the day exactly seven days back gets the weekday form; days two to six back fall
        // through to the full date.
        isDayOffset(date, 7) -> dayFormat.format(date)
        else -> dateFormat.format(date)
    }
}
