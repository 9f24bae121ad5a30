/*
 * Kotlin Random that delegates to the java.util.Random its storage returns, fetched anew on each
 * impl access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.Random
import kotlin.random.AbstractPlatformRandom

class StoredRandom : AbstractPlatformRandom() {

    @JvmField
    val implStorage = RandomStorage()

    override val impl: Random get() = implStorage.get()
}
