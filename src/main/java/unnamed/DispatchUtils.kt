package unnamed

import kotlin.coroutines.Continuation

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@PublishedApi
internal val UNDEFINED = SentinelValue("UNDEFINED")
@JvmField
internal val REUSABLE_CLAIMED = SentinelValue("REUSABLE_CLAIMED")

@OptIn(InternalCoroutinesApi::class)
internal fun <T> Continuation<T>.resumeCancellableWith(
  result: Result<T>,
  onCancellation: ((cause: Throwable) -> Unit)? = null
) {
  if (this is DispatchedContinuation<*>) {
    @Suppress("UNCHECKED_CAST")
    val dispatched = this as DispatchedContinuation<T>
    val state = result.toState(onCancellation)
    // When the dispatcher requires dispatch, state and mode are stored and the work is handed off;
    // otherwise it resumes on this thread.
    if (dispatched.dispatcher.isDispatchNeeded(dispatched.context)) {
      dispatched._state = state
      dispatched.resumeMode = MODE_CANCELLABLE
      dispatched.dispatcher.dispatch(dispatched.context, dispatched)
    } else {
      val eventLoop = ThreadLocalEventLoop.eventLoop
      if (eventLoop.isUnconfinedLoopActive) {
        // an unconfined loop is already running on this thread: queue instead of nesting
        dispatched._state = state
        dispatched.resumeMode = MODE_CANCELLABLE
        eventLoop.dispatchUnconfined(dispatched)
      } else {
        // Marks an unconfined loop as running so nested resumes queue instead of deepening the
        // stack; decrementUseCount undoes this.
        eventLoop.incrementUseCount(unconfined = true)
        try {
          // A job that is no longer active resumes with its cancellation cause instead of the
          // given result.
          val job = dispatched.context[Job]
          if (job != null && !job.isActive) {
            // the job is no longer active: resume with its cancellation cause
            val cause = job.getCancellationException()
            dispatched.cancelCompletedResult(state, cause)
            dispatched.resumeWith(Result.failure(cause))
          } else {
            val context = dispatched.context
            val oldValue = ThreadContextKt.updateThreadContext(context, dispatched.countOrElement)
            try {
              dispatched.continuation.resumeWith(result)
            } finally {
              ThreadContextKt.restoreThreadContext(context, oldValue)
            }
          }
          // Drains events queued during the resume before the loop is released.
          while (eventLoop.processUnconfinedEvent()) {}
        } catch (e: Throwable) {
          dispatched.handleFatalException(e, null)
        } finally {
          eventLoop.decrementUseCount(unconfined = true)
        }
      }
    }
  } else {
    resumeWith(result)
  }
}

/**
 * Runs the queued unconfined events on this thread; returns `true` when the continuation
 * was only queued because an unconfined loop is already running.
 */
internal fun DispatchedContinuation<in Unit>.yieldUndispatched(): Boolean {
  val eventLoop = ThreadLocalEventLoop.eventLoop
  if (eventLoop.isUnconfinedQueueEmpty) return false
  if (eventLoop.isUnconfinedLoopActive) {
    _state = Unit
    resumeMode = MODE_CANCELLABLE
    eventLoop.dispatchUnconfined(this)
    return true
  }
  eventLoop.incrementUseCount(unconfined = true)
  try {
    // Runs this continuation now, then drains any events it queued.
    run()
    while (eventLoop.processUnconfinedEvent()) {}
  } catch (e: Throwable) {
    handleFatalException(e, null)
  } finally {
    eventLoop.decrementUseCount(unconfined = true)
  }
  return false
}
