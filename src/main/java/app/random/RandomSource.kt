package app.random

import kotlin.random.Random
import java.io.Serializable

abstract class RandomSource {

    /**
     * The companion is itself a RandomSource, so RandomSource.nextInt() delegates to defaultImpl,
     * chosen once at initialization.
     */
    companion object Default : RandomSource(), Serializable {

        @JvmField
        val defaultImpl = Random.Default

        override fun nextInt(): Int {
            return defaultImpl.nextInt()
        }
    }

    /**
     * Returns the next pseudorandom, uniformly distributed `[Int]` value
     * from this random number generator's sequence.
     */
    public abstract fun nextInt(): Int
}
