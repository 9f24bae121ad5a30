/*
 * Exposes a sequence as an Iterable; every iterator() call is passed straight to the sequence.
 */
package app.sequences

class SequenceIterable(val sequence: Sequence<Any>) : Iterable<Any> {
    override fun iterator(): Iterator<Any> {
        return sequence.iterator()
    }
}
