@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package eb

import kotlinx.coroutines.DefaultExecutor as t_2
import kotlinx.coroutines.EventLoop as y_2
import kotlinx.coroutines.EventLoopImplBase as z_2

abstract class a0_2 : y_2() {
    // Hands the task to the shared executor, the coroutines library's DefaultExecutor
    fun z(now: Long, task: z_2.DelayedTask) {
        // The shared executor queues the task under its locks, wakes its thread when the task
        // comes first, and hands it on once it has completed.
        t_2.schedule(now, task)
    }

    abstract fun y(): Thread
}
