package unnamed

/**
 * Holds the Mediafire api that MediafireProviderApiRef reads and writes.
 */
object MediafireProvider {
    interface MediafireApi

    private var api: MediafireApi? = null

    fun readApi(provider: MediafireProvider) = provider.api

    fun writeApi(provider: MediafireProvider, api: MediafireApi?) {
        provider.api = api
    }
}
