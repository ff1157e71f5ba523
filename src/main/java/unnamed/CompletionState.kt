package unnamed

/**
 * The state a result is kept as: its value, or CompletedExceptionally with its exception; the coroutine
 * library's internal toState.
 */
internal fun <T> Result<T>.toState(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? =
    getOrElse { CompletedExceptionally(it) }
