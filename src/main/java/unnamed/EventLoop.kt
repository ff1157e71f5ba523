package unnamed

/**
 * This thread's loop of unconfined resumes: while one runs, nested resumes are queued and drained by it
 * instead of deepening the stack; the coroutine library's internal EventLoop.
 */
internal class EventLoop {
    private var useCount = 0
    private val queue = ArrayDeque<DispatchedContinuation<*>>()

    /** Whether an unconfined loop runs on this thread. */
    val isUnconfinedLoopActive: Boolean get() = useCount > 0

    /** Whether no resume is queued. */
    val isUnconfinedQueueEmpty: Boolean get() = queue.isEmpty()

    /** Runs one queued resume; false when none was queued. */
    fun processUnconfinedEvent(): Boolean {
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    fun dispatchUnconfined(task: DispatchedContinuation<*>) {
        queue.addLast(task)
    }

    fun incrementUseCount(unconfined: Boolean = false) {
        useCount++
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount--
    }
}

/**
 * Each thread's own EventLoop; the coroutine library's internal ThreadLocalEventLoop.
 */
internal object ThreadLocalEventLoop {
    private val ref = ThreadLocal.withInitial { EventLoop() }

    /** This thread's loop. */
    val eventLoop: EventLoop get() = ref.get()
}
