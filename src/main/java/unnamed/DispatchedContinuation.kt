package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/** Resume modes of a dispatched continuation, as the coroutine library numbers them. */
internal const val MODE_ATOMIC = 0
internal const val MODE_CANCELLABLE = 1
internal const val MODE_UNINITIALIZED = -1

/**
 * Continuation [continuation] resumed through [dispatcher]; the coroutine library's internal
 * DispatchedContinuation. [_state] holds the state that run() resumes with, [resumeMode] the resume mode,
 * [countOrElement] what the thread context is set from.
 */
internal class DispatchedContinuation<T>(@JvmField val dispatcher: CoroutineDispatcher, @JvmField val continuation: Continuation<T>) : Continuation<T>, Runnable {
    @JvmField
    var _state: Any? = UNDEFINED

    @JvmField
    var resumeMode = MODE_UNINITIALIZED

    @JvmField
    val countOrElement: Any? = null

    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        if (dispatcher.isDispatchNeeded(context)) {
            _state = result.toState()
            resumeMode = MODE_ATOMIC
            dispatcher.dispatch(context, this)
        } else {
            continuation.resumeWith(result)
        }
    }

    override fun run() {
        continuation.resumeWith(recoverResult(_state, continuation))
    }

    /** Takes the state a cancelled job drops. */
    fun cancelCompletedResult(takenState: Any?, cause: Throwable) {}

    /** Reports an exception thrown while resuming. */
    @OptIn(InternalCoroutinesApi::class)
    fun handleFatalException(exception: Throwable, finallyException: Throwable?) = handleCoroutineException(context, exception)
}
