package eb

class c0_2 : xa.e_2<d0_2?>(1), wa.b_2<pa.f_2.a_2, d0_2?> {
    /**
     * Returns null when element is not a d0_2, so it never throws.
     */
    override fun a(element: pa.f_2.a_2): d0_2? = element as? d0_2

    companion object {
        @JvmField
        val b = c0_2()
    }
}
