package unnamed

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Blocks waiting to be run, in the order they came.
 */
internal class TaskQueue : ConcurrentLinkedQueue<Runnable>() {
    fun enqueue(task: Runnable) {
        add(task)
    }
}
