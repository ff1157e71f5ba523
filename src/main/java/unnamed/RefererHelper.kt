package unnamed

/**
 * The headers a player sends for a stream of the site at url.
 */
object RefererHelper {
    fun createHeaders(url: String): Map<String, String> = mapOf("Referer" to url)
}
