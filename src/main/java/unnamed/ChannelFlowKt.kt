/*
 * Returns a TypedFlow as it is when its capacity and overflow settings need no buffering, and
 * otherwise wraps it in a channel-backed operator with the given context, capacity and overflow
 * policy. It also exposes a shared NO_VALUE sentinel as a static field.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

@JvmField
internal val NO_VALUE = SentinelValue("NO_VALUE")

internal fun <T> TypedFlow<T>.buffered(
    context: CoroutineContext, capacity: Int, onOverflow: BufferOverflow
): Flow<T> {
    // capacity 0 or -3 with suspending overflow needs no extra buffering
    if ((capacity == Channel.RENDEZVOUS || capacity == -3) &&
        onOverflow == BufferOverflow.SUSPEND
    ) return this
    return ChannelFlowOperatorImpl(this, context, capacity, onOverflow)
}
