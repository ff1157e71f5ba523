/*
 * Channel whose four buffer flags are fixed to true and marked final, so subclasses cannot change
 * them. onUndeliveredElement passes straight to AbstractChannel.
 */
package unnamed

public open class PassiveChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferFull: Boolean get() = true
}
