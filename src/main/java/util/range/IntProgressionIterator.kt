/*
 * Walks first, first+step, and so on toward last; the value equal to last is returned once and
 * clears pending, after which nextInt throws. An empty progression starts with pending false.
 */
package util.range

class IntProgressionIterator(first: Int, @JvmField val last: Int, @JvmField val step: Int) : IntIterator() {
    @JvmField
    var pending = if (step > 0) first <= last else first >= last
    @JvmField
    var next = if (pending) first else last

    override fun hasNext(): Boolean {
        return pending
    }

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!pending) throw NoSuchElementException()
            pending = false
        } else {
            next += step
        }
        return value
    }
}
