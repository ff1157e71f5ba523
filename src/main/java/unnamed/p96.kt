package unnamed

/**
 * Whether assertions are on for this package; stands for the coroutine library's internal ASSERTIONS_ENABLED.
 */
internal object p96 {
    fun a(): Boolean = javaClass.desiredAssertionStatus()
}
