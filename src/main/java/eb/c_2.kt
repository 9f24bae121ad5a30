@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eb

import kotlinx.coroutines.NotCompleted as s0_2

/**
 * Implementations receive cause in b, and cause may be null.
 */
abstract class c_2 : s0_2, (Throwable?) -> Unit {
    abstract fun b(cause: Throwable?)
}
