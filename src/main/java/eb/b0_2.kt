package eb

/**
 * Marker values: a0_2.z compares task.b with a by identity.
 */
object b0_2 {
    @JvmField
    val a = z.b_2("REMOVED_TASK", 2)

    @JvmField
    val b = z.b_2("CLOSED_EMPTY", 2)
}
