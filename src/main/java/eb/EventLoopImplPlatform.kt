/*
 * Base event loop that reports its thread and can hand a delayed task over to the library's shared
 * executor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package eb

import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.EventLoopImplBase

abstract class EventLoopImplPlatform : EventLoop() {
    // Hands the task to the shared executor, the coroutines library's DefaultExecutor
    fun reschedule(now: Long, task: EventLoopImplBase.DelayedTask) {
        // The shared executor queues the task under its locks, wakes its thread when the task
        // comes first, and hands it on once it has completed.
        DefaultExecutor.schedule(now, task)
    }

    /**
     * Subclasses answer with the thread their loop runs on.
     */
    abstract fun thread(): Thread
}
