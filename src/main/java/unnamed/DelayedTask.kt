package unnamed

abstract class DelayedTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {

    /**
     * Submitted at time zero, with NonBlockingContext as the task context.
     */
    constructor() : this(0L, NonBlockingContext)
}
