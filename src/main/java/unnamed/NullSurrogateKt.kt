package unnamed

/**
 * Three distinct SentinelValue instances, each created once and shared as static fields.
 */
object NullSurrogateKt {
    @JvmField
    val NULL = SentinelValue("NULL")

    @JvmField
    val UNINITIALIZED = SentinelValue("UNINITIALIZED")

    @JvmField
    val DONE = SentinelValue("DONE")
}
