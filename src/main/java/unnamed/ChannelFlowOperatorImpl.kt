package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Collects [flow] in [context] into a channel of [capacity] (an optional channel, -3, gets the default
 * buffer) and emits from it; stands for the coroutine library's internal ChannelFlowOperatorImpl.
 */
internal class ChannelFlowOperatorImpl<T>(
    flow: Flow<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow
) : Flow<T> by channelFlow({ flow.collect { send(it) } })
    .buffer(if (capacity == -3) Channel.BUFFERED else capacity, onBufferOverflow).flowOn(context)
