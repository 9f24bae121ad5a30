package app.random.jdk

import app.random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformRandom : RandomBase() {

    /**
     * Fetched on every call, never stored, so each calling thread gets its own generator.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
