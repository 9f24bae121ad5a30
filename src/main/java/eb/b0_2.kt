@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package eb

import kotlinx.coroutines.internal.Symbol

/**
 * Marker values: a0_2.z compares task.b with a by identity.
 */
object b0_2 {
    @JvmField
    val a = Symbol("REMOVED_TASK")

    @JvmField
    val b = Symbol("CLOSED_EMPTY")
}
