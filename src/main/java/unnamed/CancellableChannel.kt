package unnamed

/**
 * A channel that can be cancelled.
 */
public interface CancellableChannel<E>
