/*
 * Gives out increasing numbers across threads by atomically incrementing a counter.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater

internal class AtomicSequence {
    companion object {
        @JvmField
        val NUMBER_UPDATER = AtomicLongFieldUpdater
            .newUpdater(AtomicSequence::class.java, "number")
    }

    /**
     * The field updater needs a volatile Long field named exactly number; it starts at 1, so the
     * first nextNumber call returns 2.
     */
    @Volatile
    private var number: Long = 1

    fun nextNumber(): Long = NUMBER_UPDATER.incrementAndGet(this)
}
