/*
 * One shared not-completed marker for the coroutines library's internal job states, reached by
 * suppressing its visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eb

import kotlinx.coroutines.NotCompleted

class Active : NotCompleted {
    override fun toString(): String = "Active"

    /**
     * Holds one shared instance, whose toString always gives "Active".
     */
    companion object {
        @JvmField
        val instance = Active()
    }
}
