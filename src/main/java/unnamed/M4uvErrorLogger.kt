/*
 * Logs each RxJava error wrapped in a new Exception; instance is one shared handler.
 */
package unnamed

import io.reactivex.functions.Consumer

class M4uvErrorLogger : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val wrapper = Exception(e)
        LogUtil.logError(wrapper)
    }

    companion object {
        val instance = M4uvErrorLogger()
    }
}
