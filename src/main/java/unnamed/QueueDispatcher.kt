/*
 * Coroutine dispatcher that only adds each dispatched block to its TaskQueue; nothing in this
 * class runs the blocks.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

internal class QueueDispatcher : CoroutineDispatcher() {
    @JvmField
    val queue = TaskQueue()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.enqueue(block)
    }
}
