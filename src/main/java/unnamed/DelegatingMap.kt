/*
 * Read-only map base whose size, entries, keys and values properties forward to methods subclasses
 * implement; values defaults to AbstractMap's view derived from entries.
 */
package unnamed

public abstract class DelegatingMap<K, V>: AbstractMap<K, V>(), Map<K, V> {

    abstract fun count(): Int
    abstract fun entries(): Set<Map.Entry<K, V>>
    abstract fun keys(): Set<K>
    open fun plainValues(): Collection<V> {
        return super.values
    }
    final override val size: Int
        get() = count()

    final override val entries: Set<Map.Entry<K, V>>
        get() = entries()

    final override val keys: Set<K>
        get() = keys()
    final override val values: Collection<V>
        get() = plainValues()
}
