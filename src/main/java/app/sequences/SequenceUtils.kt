/*
 * Wraps an iterator as a sequence; iterating it a second time throws IllegalStateException.
 */
package app.sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    return object : Sequence<T> {
        override fun iterator(): Iterator<T> {
            return this@asSequence
        }
    }.constrainOnce()
}
