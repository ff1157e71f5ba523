package unnamed

/**
 * Holds the Hydrax api that HydraxProviderApiRef reads and writes.
 */
object HydraxProvider {
    interface HydraxApi

    private var api: HydraxApi? = null

    fun readApi(provider: HydraxProvider) = provider.api

    fun writeApi(provider: HydraxProvider, api: HydraxApi?) {
        provider.api = api
    }
}
