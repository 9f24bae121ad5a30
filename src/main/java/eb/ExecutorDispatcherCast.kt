/*
 * A one-argument function that narrows a context element to ExecutorCoroutineDispatcher; one
 * shared instance is kept.
 */
package eb

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Lambda with arity 1 is the runtime's base for one-argument functions.
 */
class ExecutorDispatcherCast : Lambda<ExecutorCoroutineDispatcher?>(1), (CoroutineContext.Element) -> ExecutorCoroutineDispatcher? {
    /**
     * Returns null when element is not an ExecutorCoroutineDispatcher, so it never throws.
     */
    override fun invoke(element: CoroutineContext.Element): ExecutorCoroutineDispatcher? = element as? ExecutorCoroutineDispatcher

    companion object {
        @JvmField
        val instance = ExecutorDispatcherCast()
    }
}
