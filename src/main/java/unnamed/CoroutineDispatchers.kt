package unnamed

import android.os.Handler
import android.os.Looper

import kotlin.coroutines.CoroutineContext

/**
 * The main dispatcher, which runs blocks on Android's main thread; it has no immediate variant.
 */
internal object CoroutineDispatchers {
    private val main: MainDispatcher by lazy {
        object : MainDispatcher() {
            private val handler = Handler(Looper.getMainLooper())

            override fun dispatch(context: CoroutineContext, block: Runnable) {
                handler.post(block)
            }

            override fun immediate(): MainDispatcher = throw UnsupportedOperationException()
        }
    }

    fun main(): MainDispatcher = main
}
