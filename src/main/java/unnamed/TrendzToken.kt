package unnamed

/**
 * The validator sent with each Trendz request: the request time in milliseconds. (The site's own
 * token is not in the code.)
 */
object TrendzToken {
    fun generate(): String = System.currentTimeMillis().toString()
}
