package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException

open class ProducerCoroutine<E>(context: CoroutineContext, channel: Channel<E>) :
    ChannelCoroutine<E>(context, channel, true), ProducerScope<E> {

    // closes the channel with the cause and reports it only when closing failed and it was not handled
    @OptIn(InternalCoroutinesApi::class)
    override fun onCancelled(cause: Throwable, handled: Boolean) {
        val closed = _channel.close(cause)

        if (!closed && !handled)
            handleCoroutineException(context, cause)
    }

    override val isActive: Boolean get() {
        return super.isActive
    }

    override fun onCompleted(value: Unit) {
        _channel.close()
    }

    /**
     * channel() runs before returning, and the result is this same object viewed as SendChannel, not a new
     * instance.
     */
    override val channel: SendChannel<E> get() {
        channel()
        return this
    }
}
