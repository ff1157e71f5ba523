package unnamed

/**
 * What a task runs under; stands for the coroutine library's internal TaskContext.
 */
interface cj6
