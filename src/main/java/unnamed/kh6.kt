package unnamed

/**
 * Three distinct SentinelValue instances, each created once and shared as static fields.
 */
object kh6 {
    @JvmField
    val a = SentinelValue("NULL")

    @JvmField
    val b = SentinelValue("UNINITIALIZED")

    @JvmField
    val c = SentinelValue("DONE")
}
