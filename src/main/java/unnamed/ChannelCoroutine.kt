package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * A coroutine in [context] that is also the channel it wraps; the coroutine library's internal
 * ChannelCoroutine. Subclasses hear of its cancellation (onCancelled) and completion (onCompleted).
 */
abstract class ChannelCoroutine<E>(val context: CoroutineContext, protected val _channel: Channel<E>, private val active: Boolean) :
    Channel<E> by _channel, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context

    /** Whether the coroutine is active. */
    open val isActive: Boolean get() = active

    open fun onCancelled(cause: Throwable, handled: Boolean) {}

    open fun onCompleted(value: Unit) {}

    /** This coroutine as the channel it is (the library's `channel` property); read before the channel is handed out. */
    fun channel(): Channel<E> = this
}
