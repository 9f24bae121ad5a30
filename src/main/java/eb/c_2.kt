package eb

/**
 * Implementations receive cause in b, and cause may be null.
 */
abstract class c_2 : s0_2, wa.b_2<Throwable?, Unit> {
    abstract fun b(cause: Throwable?)
}
