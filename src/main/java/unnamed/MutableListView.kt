package unnamed

/**
 * The mutable view of an ImmutableListView.
 */
public interface MutableListView<E>
