@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package eb

import kotlinx.coroutines.Incomplete as f0_2
import kotlinx.coroutines.NodeList as q0_2

class e0_2(@JvmField val b: q0_2) : f0_2 {
    override val list: q0_2 get() = b
    /**
     * Always reports inactive; b returns the q0_2 given at construction.
     */
    override val isActive: Boolean get() = false
    override fun toString(): String = super.toString()
}
