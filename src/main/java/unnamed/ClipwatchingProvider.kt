package unnamed

/**
 * Holds the Clipwatching api that ClipwatchingProviderApiRef reads and writes.
 */
object ClipwatchingProvider {
    interface ClipwatchingApi

    private var api: ClipwatchingApi? = null

    fun readApi(provider: ClipwatchingProvider) = provider.api

    fun writeApi(provider: ClipwatchingProvider, api: ClipwatchingApi?) {
        provider.api = api
    }
}
