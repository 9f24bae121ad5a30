package eb

import java.util.concurrent.locks.LockSupport

abstract class a0_2 : y_2() {
    // Hands the task to the shared executor t_2.i; result 0 = queued, 1 = executor completed, 2 = task already removed
    fun z(now: Long, task: z_2.a_2) {
        val executor = t_2.i
        var result = 1
        if (executor._isCompleted == 0) {
            // The queue is created lazily by CAS; if another thread wins, the re-read returns that
            // thread's queue.
            val queue = executor._delayed as z_2.b_2? ?: run {
                z_2.g.compareAndSet(executor, null, z_2.b_2(now))
                executor._delayed as z_2.b_2
            }
            result = synchronized(task) {
                // A task already marked with the removed marker is never queued again.
                if (task.b === b0_2.a) {
                    2
                } else {
                    synchronized(queue) {
                        val first = queue.b()
                        // Completion is checked again under the queue lock, since it may have
                        // changed after the first check.
                        if (executor._isCompleted == 0) {
                            if (first == null) {
                                queue.b = now
                            } else {
                                var firstTime = first.d
                                // Uses the earlier of the head's time and now, and queue.b only
                                // moves forward. Example: head 50, now 40, b 30 gives b 40.
                                if (firstTime - now >= 0L) {
                                    firstTime = now
                                }
                                if (firstTime - queue.b > 0L) {
                                    queue.b = firstTime
                                }
                            }
                            // Keeps task times no earlier than queue.b. Comparing differences
                            // keeps this correct when Long values wrap.
                            if (task.d - queue.b < 0L) {
                                task.d = queue.b
                            }
                            queue.a(task)
                            0
                        } else {
                            1
                        }
                    }
                }
            }
        }
        when (result) {
            0 -> {
                // The head is re-read under the lock because other threads may have changed the
                // queue.
                val delayedQueue = executor._delayed as z_2.b_2?
                val first = if (delayedQueue != null) {
                    synchronized(delayedQueue) { delayedQueue.b() }
                } else {
                    null
                }
                // Wake the executor thread when the new task is now the first one
                if (first === task) {
                    val thread = executor.y()
                    if (Thread.currentThread() !== thread) {
                        LockSupport.unpark(thread)
                    }
                }
            }
            // Once the executor is completed, the task is handed to executor.z instead.
            1 -> executor.z(now, task)
            2 -> {}
            else -> error("unexpected result")
        }
    }

    abstract fun y(): Thread
}
