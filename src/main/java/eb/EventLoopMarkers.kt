/*
 * Two marker symbols, each made once here so every user shares the same instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package eb

import kotlinx.coroutines.internal.Symbol

/**
 * Marker values of the event loop: a removed task, and a closed queue that is empty.
 */
object EventLoopMarkers {
    @JvmField
    val REMOVED_TASK = Symbol("REMOVED_TASK")

    @JvmField
    val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")
}
