package eb

class e0_2(@JvmField val b: q0_2) : f0_2 {
    override fun b(): q0_2 = b
    /**
     * Always reports inactive; b returns the q0_2 given at construction.
     */
    override val isActive: Boolean get() = false
    override fun toString(): String = super.toString()
}
