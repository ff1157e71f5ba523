package unnamed

/**
 * Both functions ignore their arguments; calling them has no effect.
 */
fun logError(e: Exception) {
}

fun logMessage(tag: String, log: String) {
}
