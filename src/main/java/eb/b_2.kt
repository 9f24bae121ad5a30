@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eb

import kotlinx.coroutines.EventLoopImplBase as z_2

/**
 * thread always returns the thread given to the constructor.
 */
class b_2(@JvmField val h: Thread) : z_2() {
    override val thread: Thread get() = h
}
