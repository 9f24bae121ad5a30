/*
 * A no-op consumer; since it holds no state, every caller can share INSTANCE.
 */
package app.callback

import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for fire-and-forget requests: the answer is not needed, so it is ignored.
 */
class SuccessConsumers : Consumer<Any> {
    override fun accept(t: Any) {
    }

    companion object {
        @JvmField
        val INSTANCE = SuccessConsumers()
    }
}
