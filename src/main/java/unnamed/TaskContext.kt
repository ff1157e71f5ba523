package unnamed

/**
 * What a task runs under; the coroutine library's internal TaskContext.
 */
interface TaskContext
