package unnamed

/**
 * Three distinct li6 instances, each created once and shared as static fields.
 */
object kh6 {
    @JvmField
    val a = li6("NULL")

    @JvmField
    val b = li6("UNINITIALIZED")

    @JvmField
    val c = li6("DONE")
}
