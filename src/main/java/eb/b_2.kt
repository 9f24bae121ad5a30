package eb

/**
 * y always returns the thread given to the constructor.
 */
class b_2(@JvmField val h: Thread) : z_2() {
    override fun y(): Thread = h
}
