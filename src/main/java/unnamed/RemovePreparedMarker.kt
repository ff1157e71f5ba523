package unnamed

object RemovePreparedMarker {
    /**
     * One shared instance, so every use refers to the same marker object.
     */
    @JvmField
    val REMOVE_PREPARED: Any = li6("REMOVE_PREPARED")
}
