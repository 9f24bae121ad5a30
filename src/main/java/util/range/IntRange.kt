@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.range

/**
 * A range of values of type `Int` with step 1.
 */
class IntRange(start: Int, end: Int) : IntProgression(start, end, 1) {

    /** Checks whether the range is empty. */
    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1, matching equals, which treats any two empty ranges as equal.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        @JvmField
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
