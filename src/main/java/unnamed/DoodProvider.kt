package unnamed

/**
 * Holds the Dood api that DoodProviderApiRef reads and writes.
 */
object DoodProvider {
    interface DoodApi

    private var api: DoodApi? = null

    fun readApi(provider: DoodProvider) = provider.api

    fun writeApi(provider: DoodProvider, api: DoodApi?) {
        provider.api = api
    }
}
