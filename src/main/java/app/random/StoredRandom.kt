package app.random

import java.util.Random

class StoredRandom : RandomBase() {

    @JvmField
    val implStorage = RandomStorage()

    /**
     * Each call returns whatever implStorage currently supplies; this class keeps no generator.
     */
    override fun getRandom(): Random = implStorage.get()
}
