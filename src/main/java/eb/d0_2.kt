@file:OptIn(ExperimentalStdlibApi::class)

package eb

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher as q_2

/**
 * Is both a q_2 and Closeable, so it can be closed.
 */
abstract class d0_2 : q_2(), Closeable {
    companion object {
        init {
            // Reads the base key of q_2 and the cast from c0_2 when this class is loaded
            val baseKey: q_2.Key = q_2.Key
            val safeCast: c0_2 = c0_2.b
        }
    }
}
