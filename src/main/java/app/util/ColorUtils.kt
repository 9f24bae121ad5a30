/*
 * Blends two hex color strings component by component and writes each blended integer back as two
 * hex digits.
 */
package app.util

import kotlin.math.roundToInt

/**
 * Pads a single hex digit to two characters; for example, 10 becomes "a" and then "0a".
 */
fun Int.toHex(): String {
    val hex = Integer.toHexString(this)
    return if (hex.length == 1) "0$hex" else hex
}

// 对两个颜色的每个两位十六进制分量按 fraction 线性插值
fun interpolateColor(color1: String, color2: String, fraction: Float): String {
    // Each input must be '#' followed by four two-digit hex pairs; substring(7) takes everything
    // after the third pair.
    val start1 = color1.substring(1, 3).toInt(16)
    val start2 = color1.substring(3, 5).toInt(16)
    val start3 = color1.substring(5, 7).toInt(16)
    val start4 = color1.substring(7).toInt(16)

    val end1 = color2.substring(1, 3).toInt(16)
    val end2 = color2.substring(3, 5).toInt(16)
    val end3 = color2.substring(5, 7).toInt(16)
    val end4 = color2.substring(7).toInt(16)

    // Midpoint example: start 0x00, end 0xff and fraction 0.5 give 127.5, which rounds to 128 and
    // is written as "80".
    val mixed1 = (end1 - start1) * fraction + start1
    val mixed2 = (end2 - start2) * fraction + start2
    val mixed3 = (end3 - start3) * fraction + start3
    val mixed4 = (end4 - start4) * fraction + start4

    return "#${mixed1.roundToInt().toHex()}${mixed2.roundToInt().toHex()}${mixed3.roundToInt().toHex()}${mixed4.roundToInt().toHex()}"
}
