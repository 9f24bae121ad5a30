/*
 * Wraps a NodeList as a job state that is still incomplete but not active; toString gives the
 * default class-and-hash form.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package eb

import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.NodeList

class InactiveNodeList(@JvmField val nodes: NodeList) : Incomplete {
    override val list: NodeList get() = nodes
    /**
     * Always reports inactive; list returns the NodeList given at construction.
     */
    override val isActive: Boolean get() = false
    override fun toString(): String = super.toString()
}
