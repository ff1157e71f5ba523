/*
 * Exposes one SentinelValue, created once with its label, as a static JVM field.
 */
package unnamed

object RemovePreparedMarker {
    @JvmField
    val REMOVE_PREPARED: Any = SentinelValue("REMOVE_PREPARED")
}
