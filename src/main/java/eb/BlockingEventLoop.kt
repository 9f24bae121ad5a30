/*
 * An event loop on the coroutines library's base whose thread is fixed at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eb

import kotlinx.coroutines.EventLoopImplBase

/**
 * thread always returns the thread given to the constructor.
 */
class BlockingEventLoop(@JvmField val loopThread: Thread) : EventLoopImplBase() {
    override val thread: Thread get() = loopThread
}
