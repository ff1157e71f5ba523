package unnamed

/**
 * Holds the Mediafire api that MediafireProviderApiRef reads and writes.
 */
object MediafireProvider {
    interface MediafireApi

    private var api: MediafireApi? = null

    fun readApi(o: MediafireProvider) = o.api

    fun writeApi(o: MediafireProvider, api: MediafireApi?) {
        o.api = api
    }
}
