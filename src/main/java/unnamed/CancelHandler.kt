package unnamed

/**
 * Called with the cause when a coroutine is cancelled; stands for the coroutine library's internal CancelHandler.
 */
internal abstract class CancelHandler : (Throwable?) -> Unit
