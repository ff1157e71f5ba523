/*
 * Top-level logging functions, a Throwable extension that wraps non-Exception throwables in an
 * Exception, and LogUtil re-exposing both functions as Java static methods.
 */
package unnamed

fun logError(e: Exception) {
}

fun logMessage(tag: String, log: String) {
}

@JvmName("logErrorOf")
fun Throwable.logError() = logError(this as? Exception ?: Exception(this))

object LogUtil {
    @JvmStatic
    fun logError(e: Exception) = unnamed.logError(e)

    @JvmStatic
    fun logMessage(tag: String, log: String) = unnamed.logMessage(tag, log)
}
