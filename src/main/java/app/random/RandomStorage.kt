/*
 * Hands out java.util.Random instances per thread through the standard ThreadLocal lookup.
 */
package app.random

import java.util.Random

/**
 * Gives each thread its own generator, made on that thread's first get().
 */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
