package unnamed

import kotlin.coroutines.Continuation

/**
 * No continuations to resume; stands for the coroutine library's internal EMPTY_RESUMES.
 */
internal object wg6 {
    @JvmField
    val a: Array<Continuation<Unit>?> = arrayOfNulls(0)
}
