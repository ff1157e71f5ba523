package unnamed

/**
 * A pending permission request; a() makes it.
 */
interface z67 {
    fun a()
}
