package eb

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class c0_2 : Lambda<d0_2?>(1), (CoroutineContext.Element) -> d0_2? {
    /**
     * Returns null when element is not a d0_2, so it never throws.
     */
    override fun invoke(element: CoroutineContext.Element): d0_2? = element as? d0_2

    companion object {
        @JvmField
        val b = c0_2()
    }
}
