package unnamed

/**
 * One caption line, shown from start to end (milliseconds).
 */
data class Caption(val text: String, val start: Long, val end: Long)
