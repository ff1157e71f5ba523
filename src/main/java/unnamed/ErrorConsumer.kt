/*
 * Logs every Rx error it receives by wrapping the Throwable in a new Exception.
 */
package unnamed

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtil.logError(Exception(throwable))
    }
}
