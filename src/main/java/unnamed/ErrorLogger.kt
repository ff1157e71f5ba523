/*
 * RxJava error handler that wraps each throwable in a new Exception and logs it.
 */
package unnamed

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Exception(e).logError()
    }
}
