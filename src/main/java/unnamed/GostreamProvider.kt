package unnamed

/**
 * Holds the Gostream api that GostreamProviderApiRef reads and writes.
 */
object GostreamProvider {
    interface GostreamApi

    private var api: GostreamApi? = null

    fun readApi(provider: GostreamProvider) = provider.api

    fun writeApi(provider: GostreamProvider, api: GostreamApi?) {
        provider.api = api
    }
}
