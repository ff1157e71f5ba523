/*
 * Coroutine that reports itself as scoped and finishes by handing its result, after recoverResult,
 * to the wrapped continuation. afterResume resumes that continuation directly, while
 * resumeCancellable goes through its interceptor with cancellable resumption.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.Job

internal class ContinuationWrapper<T>(
    context: CoroutineContext,
    continuation: Continuation<in T>
) : CoroutineBase<T>(context, true), CoroutineStackFrame {
    override fun afterResume(state: Any?) {
        continuation.resumeWith(recoverResult(state, continuation))
    }

    override fun resumeCancellable(state: Any?) {
        continuation.intercepted()
            .resumeCancellableWith(recoverResult(state, continuation))
    }

    val continuation = continuation as Continuation<T>
    val job get() = context[Job]

    override fun isScopedCoroutine(): Boolean {
        return true
    }

    /**
     * Stack traces link straight to the wrapped continuation's frame, and this wrapper adds no
     * element of its own.
     */
    public override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame
    override fun getStackTraceElement(): StackTraceElement? = null

}
