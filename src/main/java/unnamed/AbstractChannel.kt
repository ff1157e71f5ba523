package unnamed

/**
 * A channel whose subclass tells the state of its buffer; stands for the coroutine library's internal
 * AbstractChannel.
 */
abstract class AbstractChannel<E>(onUndeliveredElement: ((E) -> Unit)?) {
    protected abstract val isBufferAlwaysEmpty: Boolean
    protected abstract val isBufferEmpty: Boolean
    protected abstract val isBufferAlwaysFull: Boolean
    protected abstract val isBufferFull: Boolean
}
