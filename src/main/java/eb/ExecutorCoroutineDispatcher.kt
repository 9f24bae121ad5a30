/*
 * Base for coroutine dispatchers that are also Closeable, so the owner can release them with close
 * or use.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package eb

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Is both a CoroutineDispatcher and Closeable, so it can be closed.
 */
abstract class ExecutorCoroutineDispatcher : CoroutineDispatcher(), Closeable {
    companion object {
        init {
            // Reads the base key of CoroutineDispatcher and the cast from ExecutorDispatcherCast when
            // this class is loaded
            val baseKey: CoroutineDispatcher.Key = CoroutineDispatcher.Key
            val safeCast: ExecutorDispatcherCast = ExecutorDispatcherCast.instance
        }
    }
}
