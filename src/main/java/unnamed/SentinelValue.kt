package unnamed

/**
 * A named marker, told apart from any value by identity; stands for the coroutine library's internal Symbol.
 */
class SentinelValue(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
