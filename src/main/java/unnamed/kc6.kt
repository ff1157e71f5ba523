package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException

open class kc6<E>(context: CoroutineContext, dc: Channel<E>) :
    ec6<E>(context, dc, true), ProducerScope<E> {

    // closes the channel with the cause and reports it only when closing failed and it was not handled
    @OptIn(InternalCoroutinesApi::class)
    override fun U0(cause: Throwable, handled: Boolean) {
        val closed = Z0().close(cause)

        if (!closed && !handled)
            handleCoroutineException(context, cause)
    }

    override fun d(): Boolean {
        return super.d()
    }

    override fun V0(value: Unit) {
        Z0().close()
    }

    /**
     * Y0 runs before returning, and the result is this same object viewed as SendChannel, not a new
     * instance.
     */
    override val channel: SendChannel<E> get() {
        Y0()
        return this
    }
}
