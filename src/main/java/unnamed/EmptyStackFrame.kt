/*
 * Coroutine stack frame with no stack trace element; reading callerFrame throws
 * NullPointerException.
 */
package unnamed

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class EmptyStackFrame : CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = throw NullPointerException()

    override fun getStackTraceElement(): Nothing? = null
}
