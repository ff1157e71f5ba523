package unnamed

import kotlin.coroutines.Continuation

/** No continuations to resume; the coroutine library's internal EMPTY_RESUMES. */
@JvmField
internal val EMPTY_RESUMES: Array<Continuation<Unit>?> = arrayOfNulls(0)

/**
 * A collector's slot in a shared flow's pool; stands for the coroutine library's internal AbstractSharedFlowSlot.
 */
abstract class AbstractSharedFlowSlot<F> {
    /** Takes the slot for a collector of [flow]; false when it is taken already. */
    abstract fun allocateLocked(flow: F): Boolean

    /** Frees the slot; returns the continuations to resume. */
    abstract fun freeLocked(flow: F): Array<Continuation<Unit>?>
}
