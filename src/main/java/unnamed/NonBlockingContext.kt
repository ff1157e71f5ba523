package unnamed

/**
 * The context of tasks that never block; the coroutine library's internal NonBlockingContext.
 */
@JvmField
internal val NonBlockingContext: TaskContext = object : TaskContext {}
