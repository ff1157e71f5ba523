package unnamed

import unnamed.Consumer

/**
 * Stream error handler. It wraps the throwable in an Exception so logError can record it.
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Exception(e).logError()
    }
}
