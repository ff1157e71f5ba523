package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine in [context] whose result goes, as a state, to afterResume; stands for the coroutine library's
 * internal coroutine base of scoped coroutines.
 */
internal abstract class CoroutineBase<T>(final override val context: CoroutineContext, active: Boolean) : Continuation<T> {
    override fun resumeWith(result: Result<T>) {
        afterResume(result.toState())
    }

    protected open fun afterResume(state: Any?) {}

    protected open fun resumeCancellable(state: Any?) {}

    protected open fun isScopedCoroutine(): Boolean = false
}
