package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * Continuation [h] resumed through dispatcher [g]; stands for the coroutine library's internal
 * DispatchedContinuation. [d] holds the state that run() resumes with, [c] the resume mode, [f] what the
 * thread context is set from.
 */
internal class th6<T>(@JvmField val g: CoroutineDispatcher, @JvmField val h: Continuation<T>) : Continuation<T>, Runnable {
    @JvmField
    var d: Any? = UNDEFINED

    @JvmField
    var c = -1

    @JvmField
    val f: Any? = null

    override val context: CoroutineContext get() = h.context

    override fun resumeWith(result: Result<T>) {
        if (g.isDispatchNeeded(context)) {
            d = f96.b(result, null)
            c = 0
            g.dispatch(context, this)
        } else {
            h.resumeWith(result)
        }
    }

    override fun run() {
        h.resumeWith(recoverResult(d, h))
    }

    /** Takes the state a cancelled job drops. */
    fun a(state: Any?, cause: Throwable) {}

    /** Reports an exception thrown while resuming. */
    @OptIn(InternalCoroutinesApi::class)
    fun f(exception: Throwable, finallyException: Throwable?) = handleCoroutineException(context, exception)
}
