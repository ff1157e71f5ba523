/*
 * Cancellation handler that disposes the wrapped handle whenever it is invoked, ignoring the
 * cause.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

internal class DisposeOnCancel(@JvmField val handle: DisposableHandle) : CancelHandler() {
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
