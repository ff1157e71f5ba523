package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * A coroutine in [context] that is also the channel it wraps; stands for the coroutine library's internal
 * ChannelCoroutine. Subclasses hear of its cancellation (U0) and completion (V0).
 */
abstract class ec6<E>(val context: CoroutineContext, private val _channel: Channel<E>, private val active: Boolean) :
    Channel<E> by _channel, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context

    /** The wrapped channel. */
    fun Z0(): Channel<E> = _channel

    /** Whether the coroutine is active. */
    open fun d(): Boolean = active

    open fun U0(cause: Throwable, handled: Boolean) {}

    open fun V0(value: Unit) {}

    /** Runs before the channel is handed out. */
    fun Y0() {}
}
