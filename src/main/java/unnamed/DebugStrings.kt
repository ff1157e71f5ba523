package unnamed

/**
 * Names and identity hashes for toString; stands for the coroutine library's internal debug strings.
 */
internal object DebugStrings {
    fun classSimpleName(o: Any): String = o::class.java.simpleName

    fun hexAddress(o: Any): String = Integer.toHexString(System.identityHashCode(o))
}
