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
  if (this is th6<*>) {
    @Suppress("UNCHECKED_CAST")
    val dispatched = this as th6<T>
    val state = f96.b(result, onCancellation)
    // When the dispatcher requires dispatch, state and mode are stored and the work is handed off;
    // otherwise it resumes on this thread.
    if (dispatched.g.isDispatchNeeded(dispatched.context)) {
      dispatched.d = state
      dispatched.c = 1
      dispatched.g.dispatch(dispatched.context, dispatched)
    } else {
      val eventLoop = nb6.b.a()
      if (eventLoop.L()) {
        // an unconfined loop is already running on this thread: queue instead of nesting
        dispatched.d = state
        dispatched.c = 1
        eventLoop.E(dispatched)
      } else {
        // Marks an unconfined loop as running so nested resumes queue instead of deepening the
        // stack; C(true) undoes this.
        eventLoop.H(true)
        try {
          // A job that is no longer active resumes with its cancellation cause instead of the
          // given result.
          val job = dispatched.context[Job]
          if (job != null && !job.isActive) {
            // the job is no longer active: resume with its cancellation cause
            val cause = job.getCancellationException()
            dispatched.a(state, cause)
            dispatched.resumeWith(Result.failure(cause))
          } else {
            val context = dispatched.context
            val oldValue = ThreadContextKt.c(context, dispatched.f)
            try {
              dispatched.h.resumeWith(result)
            } finally {
              ThreadContextKt.a(context, oldValue)
            }
          }
          // Drains events queued during the resume before the loop is released.
          while (eventLoop.N()) {}
        } catch (e: Throwable) {
          dispatched.f(e, null)
        } finally {
          eventLoop.C(true)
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
internal fun th6<in Unit>.yieldUndispatched(): Boolean {
  val eventLoop = nb6.b.a()
  if (eventLoop.M()) return false
  if (eventLoop.L()) {
    d = Unit
    c = 1
    eventLoop.E(this)
    return true
  }
  eventLoop.H(true)
  try {
    // Runs this continuation now, then drains any events it queued.
    run()
    while (eventLoop.N()) {}
  } catch (e: Throwable) {
    f(e, null)
  } finally {
    eventLoop.C(true)
  }
  return false
}
