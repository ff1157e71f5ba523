/*
 * Wraps a StateFlow and delegates each StateFlow member to it, while collecting and fusing are
 * overridden so that both keep working through the wrapper.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.FusibleFlow

@OptIn(InternalCoroutinesApi::class)
class ReadonlyStateFlow(
    @JvmField val flow: StateFlow<Any?>
) : StateFlow<Any?> by flow, Flow<Any?>, FusibleFlow<Any?> {

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<Any?> {
        // Fusion is applied to this wrapper rather than the inner flow, so a result that keeps the
        // flow unchanged stays the wrapper.
        return fuseStateFlow(context, capacity, onBufferOverflow)
    }

    /**
     * Collection forwards unchanged to the wrapped flow.
     */
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        flow.collect(collector)
    }
}
