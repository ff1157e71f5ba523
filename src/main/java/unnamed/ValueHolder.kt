package unnamed

/**
 * A readable and writable value that is also exposed as a shared flow source.
 */
interface ValueHolder<T> : SharedFlowSource<T>, ValueSource<T> {

    fun isEqual(o1: T, o2: T): Boolean

    override var value: T
}
