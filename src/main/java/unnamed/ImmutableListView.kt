/*
 * Adds to CancellableChannel a method returning a MutableListView of the element type.
 */
package unnamed

public interface ImmutableListView<E> : CancellableChannel<E> {
    fun asMutable(): MutableListView<E>
}
