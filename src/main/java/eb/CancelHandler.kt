/*
 * Base for handlers that count as a not-completed state and can be called with a cancel cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eb

import kotlinx.coroutines.NotCompleted

/**
 * Implementations receive cause in handle, and cause may be null.
 */
abstract class CancelHandler : NotCompleted, (Throwable?) -> Unit {
    abstract fun handle(cause: Throwable?)
}
