package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The state of a taken slot with no update pending; the coroutine library's internal NONE. */
internal val NONE = SentinelValue("NONE")

/** The state of a slot with an update pending; the coroutine library's internal PENDING. */
internal val PENDING = SentinelValue("PENDING")

/**
 * A state flow keeps only its latest value: a buffer of 0 or 1 (or the default) that drops the oldest adds
 * nothing, nor does no buffer that suspends; any other buffer goes through a channel. The coroutine library's
 * internal fuseStateFlow.
 */
internal fun <T> StateFlow<T>.fuseStateFlow(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
    if ((capacity in 0..1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST ||
        (capacity == Channel.RENDEZVOUS || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) this
    else ChannelFlowOperatorImpl(this, context, capacity, onBufferOverflow)
