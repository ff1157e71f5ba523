package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow

class kg6(
    @JvmField val a: sg6<Any?>
) : sg6<Any?>, fd6<Any?>, hh6<Any?> {

    override fun b(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): fd6<Any?> {
        return tg6.d(this, context, capacity, onBufferOverflow)
    }

    /**
     * Collection forwards unchanged to the wrapped a.
     */
    override suspend fun d(collector: gd6<Any?>) {
        a.d(collector)
    }
}
