package unnamed

import kotlin.coroutines.Continuation

/**
 * The result a state stands for: the failure of a CompletedExceptionally, else the value; stands for the
 * coroutine library's internal recoverResult.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)
