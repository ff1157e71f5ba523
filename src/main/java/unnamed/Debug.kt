package unnamed

/**
 * Whether assertions are on for this package; the coroutine library's internal ASSERTIONS_ENABLED.
 */
internal val ASSERTIONS_ENABLED: Boolean get() = StateFlowSlot::class.java.desiredAssertionStatus()
