/*
 * Kotlin Random that delegates to the current thread's ThreadLocalRandom, fetched on each access
 * so every thread uses its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random.jdk

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformRandom : AbstractPlatformRandom() {

    override val impl: Random get() = ThreadLocalRandom.current()
}
