package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A state flow's slot markers and buffer fusing; stands for the coroutine library's internal StateFlow functions.
 */
object tg6 {
    private val NONE = SentinelValue("NONE")
    private val PENDING = SentinelValue("PENDING")

    /** The state of a taken slot with no update pending. */
    fun b(): Any = NONE

    /** The state of a slot with an update pending. */
    fun c(): Any = PENDING

    /**
     * A state flow keeps only its latest value: a buffer of 0 or 1 (or the default) that drops the oldest adds
     * nothing, nor does no buffer that suspends; any other buffer goes through a channel.
     */
    fun <T> d(flow: StateFlow<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST ||
            (capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) flow
        else ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow)
}
