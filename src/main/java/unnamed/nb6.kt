package unnamed

/**
 * This thread's loop of unconfined resumes: while one runs, nested resumes are queued and drained by it
 * instead of deepening the stack; stands for the coroutine library's internal ThreadLocalEventLoop and
 * EventLoop.
 */
internal class nb6 {
    private var useCount = 0
    private val queue = ArrayDeque<th6<*>>()

    /** Whether an unconfined loop runs on this thread. */
    fun L(): Boolean = useCount > 0

    /** Whether no resume is queued. */
    fun M(): Boolean = queue.isEmpty()

    /** Runs one queued resume; false when none was queued. */
    fun N(): Boolean {
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    fun E(task: th6<*>) {
        queue.addLast(task)
    }

    fun H(unconfined: Boolean) {
        useCount++
    }

    fun C(unconfined: Boolean) {
        useCount--
    }

    object b {
        private val loops = ThreadLocal.withInitial { nb6() }

        /** This thread's loop. */
        fun a(): nb6 = loops.get()
    }
}
