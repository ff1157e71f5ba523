package unnamed

/**
 * The scheme and host of a URL, e.g. "http://www.yourupload.com/watch/1" gives "http://www.yourupload.com".
 */
object DomainUtils {
    fun toDomain(url: String): String = url.findDomain()
}
