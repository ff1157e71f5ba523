package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ThreadContextElement

/**
 * Sets the context's thread-local elements on this thread (updateThreadContext, which returns their old
 * values) and puts the old values back (restoreThreadContext); the coroutine library's internal
 * ThreadContextKt.
 */
@Suppress("UNCHECKED_CAST")
internal object ThreadContextKt {
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
        context.fold(emptyList<Pair<ThreadContextElement<Any?>, Any?>>()) { old, element ->
            if (element is ThreadContextElement<*>) old + ((element as ThreadContextElement<Any?>) to element.updateThreadContext(context)) else old
        }

    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        for ((element, state) in (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
            element.restoreThreadContext(context, state)
        }
    }
}
