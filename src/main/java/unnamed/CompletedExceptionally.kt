/*
 * Wraps a failure cause with a handled flag stored as an int, which the shared field updater flips
 * atomically, so only the first makeHandled call on an unhandled instance returns true.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class CompletedExceptionally(@JvmField val cause: Throwable, handled: Boolean = false) {
    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    public fun isHandled(): Boolean = _handled != 0

    public fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)


    override fun toString(): String = "${DebugStrings.classSimpleName(this)}[$cause]"


    public companion object {
        @JvmField
        internal val handledUpdater: AtomicIntegerFieldUpdater<CompletedExceptionally> =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
