/*
 * Hands out and reclaims per-collector slot objects for a shared flow. It keeps a growable slot
 * array, a live collector count and an optional StateFlow that mirrors the count. allocateSlot and
 * releaseSlot change the array and counters under this object's lock, then update the count flow
 * and resume waiters outside it. Subclasses supply the array and slot factories.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

abstract class SharedSlots<S : AbstractSharedFlowSlot<*>> {

	@JvmField
	var subscriptionCount: MutableStateFlow<Int>? = null
	@JvmField
	var slots: Array<S?>? = null

	@JvmField
	var nextSlotIndex = 0
	@JvmField
	var collectorCount = 0

	fun getSharedFlow(): StateFlow<Int> {
		synchronized (this) {
			// Created lazily and seeded with the current collectorCount, so a late observer starts
			// from the right value.
			return subscriptionCount ?: MutableStateFlow(collectorCount).also {
                subscriptionCount = it
            }
		}
	}

	fun allocateSlot(): S {
		val subscriptionCount: MutableStateFlow<Int>?
		val slot: S
		synchronized(this) {
			var slots = slots
			slots = when {
				slots== null -> this.newSlotArray(2).also {
                    this.slots = it
                }

				// Doubles when the collector count reaches the capacity. For example, 2 slots with
				// 2 collectors grow to 4, and copyOf keeps the existing slots at their indexes.
				collectorCount >= slots.size -> slots.copyOf(newSize = slots.size * 2).also {
                    this.slots = it
                }

				else -> slots
			}
			var index = nextSlotIndex
			// Scans round-robin from nextSlotIndex, wrapping to 0, creating missing slots on the
			// way, until one accepts allocateLocked.
			while (true) {
				val slot2 = slots[index] ?: newSlot().also{
                    slots[index] = it
                }
				index++
				if (index >= slots.size) {
					index = 0
				}
				if ((slot2 as AbstractSharedFlowSlot<Any>).allocateLocked(this)) {
					slot = slot2
					break
				}
			}
			this.nextSlotIndex = index
			this.collectorCount++
			subscriptionCount = this.subscriptionCount
		}
		subscriptionCount?.update { it + 1 }
		return slot
	}

	fun releaseSlot(slot: S) {
		val subscriptionCount: MutableStateFlow<Int>?
		val continuations: Array<Continuation<Unit>?>
		synchronized(this) {
			collectorCount--
			subscriptionCount = this.subscriptionCount
			if (collectorCount == 0) {
				// With no collectors left, the next scan starts from the first slot again.
				nextSlotIndex = 0
			}
			continuations = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
		}
		// Waiters are resumed after the lock is released, so resumed code does not run while
		// holding it.
		for (continuation in continuations) {
			continuation?.resumeWith(Result.success(Unit))
		}
		subscriptionCount?.update { it -1}
    }

	fun getSlots() = slots

	abstract fun newSlotArray(size: Int): Array<S?>

	abstract fun newSlot(): S
}
