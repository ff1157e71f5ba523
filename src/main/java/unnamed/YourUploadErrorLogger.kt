/*
 * Logs each stream error after wrapping it in a new Exception; instance is one shared handler.
 */
package unnamed

import io.reactivex.functions.Consumer

class YourUploadErrorLogger : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val wrapper = Exception(e)
        LogUtil.logError(wrapper)
    }

    companion object {
        val instance = YourUploadErrorLogger()
    }
}
