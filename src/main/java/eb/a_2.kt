@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eb

import kotlinx.coroutines.NotCompleted as s0_2

class a_2 : s0_2 {
    override fun toString(): String = "Active"

    /**
     * Holds one shared instance in b, whose toString always gives "Active".
     */
    companion object {
        @JvmField
        val b = a_2()
    }
}
