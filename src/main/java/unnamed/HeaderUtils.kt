package unnamed

/**
 * Headers the player sends with a stream: a browser User-Agent.
 */
object HeaderUtils {
    private const val USER_AGENT = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0 Mobile Safari/537.36"

    fun headers(xhr: Boolean): Map<String, String> = mapOf("User-Agent" to USER_AGENT)
}
