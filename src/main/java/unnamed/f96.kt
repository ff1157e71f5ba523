package unnamed

/**
 * The state a result is kept as: its value, or CompletedExceptionally with its exception; stands for the
 * coroutine library's internal toState.
 */
internal object f96 {
    fun <T> b(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)?): Any? =
        result.getOrElse { CompletedExceptionally(it) }
}
