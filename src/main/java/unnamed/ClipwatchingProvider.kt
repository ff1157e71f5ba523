package unnamed

/**
 * Holds the Clipwatching api that ClipwatchingProviderApiRef reads and writes.
 */
object ClipwatchingProvider {
    interface ClipwatchingApi

    private var api: ClipwatchingApi? = null

    fun readApi(o: ClipwatchingProvider) = o.api

    fun writeApi(o: ClipwatchingProvider, api: ClipwatchingApi?) {
        o.api = api
    }
}
