package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * StateFlow slot holds the continuation of the only one collector that can be
 * suspended in [await] until a new value is available.
 */
internal class StateFlowSlot : AbstractSharedFlowSlot<StateFlowImpl<*>>() {
    /**
     * Is set to `null` when this slot is free to use,
     * is set to [NONE] when it is taken and nothing is pending,
     * is set to [PENDING] when an update is pending,
     * otherwise contains the suspended collector's continuation.
     */
    @JvmField
    @Volatile
    var _state: Any? = null

    /**
     * Claims the slot for a new collector; returns false if another collector already holds it.
     */
    override fun allocateLocked(flow: StateFlowImpl<*>): Boolean {
     if (_state != null) return false // not free
     _state = NONE
     return true // free now
    }

    /**
     * Freeing the slot resumes nobody; it just becomes available again.
     */
    override fun freeLocked(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
     _state = null // this slot is free now
     return EMPTY_RESUMES
    }

    /**
     * Suspends until makePending resumes it; valid only while this slot is taken.
     */
    suspend fun await(): Unit = suspendCancellableCoroutine { cont ->
     if (ASSERTIONS_ENABLED && _state is CancellableContinuation<*>) throw AssertionError()
     if (!STATE.compareAndSet(this, NONE, cont)) {
      // an update became pending meanwhile, so there is no need to wait
      if (ASSERTIONS_ENABLED && _state !== PENDING) throw AssertionError()
      cont.resume(Unit)
     }
    }

    // marks the slot as taken again and returns whether an update was pending
    fun takeAndReset(): Boolean {
     // getAndSet clears a pending flag atomically, so an update arriving after this call is not
     // lost.
     val oldState = STATE.getAndSet(this, NONE)!!
     if (ASSERTIONS_ENABLED && oldState is CancellableContinuation<*>) throw AssertionError()
     return oldState === PENDING
    }

    fun makePending() {
     // Retries because another thread may change _state between the read and the compareAndSet.
     while (true) { // CAS loop
      val oldState = _state ?: return // not taken -- do nothing
      if (oldState === PENDING) return // already pending
      if (oldState === NONE) {
       // nobody is waiting: just mark the update as pending
       if (STATE.compareAndSet(this, oldState, PENDING)) return
      } else if (STATE.compareAndSet(this, oldState, NONE)) {
       // a collector is waiting: resume it
       @Suppress("UNCHECKED_CAST")
       val cont = oldState as CancellableContinuation<Unit>
       // Only the thread that wins the swap resumes, so the continuation is resumed exactly once.
       cont.resume(Unit)
       return
      }
      // otherwise retry
     }
    }

    companion object {
     /**
      * The field name must match the volatile _state field, or the updater fails at creation.
      */
     @JvmField
     val STATE = AtomicReferenceFieldUpdater.newUpdater(
      StateFlowSlot::class.java,
      Any::class.java,
      "_state"
     )
    }
   }
