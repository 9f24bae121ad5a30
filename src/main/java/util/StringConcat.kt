/*
 * @JvmStatic lets Java call concat as a plain static method.
 */
package util

/** Joins two values into one string, as `a + b` does (null reads as "null"). */
object StringConcat {
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second
}
