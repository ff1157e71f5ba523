package unnamed

/**
 * Holds the Hdonline api that HdonlineProviderApiRef reads and writes.
 */
object HdonlineProvider {
    interface HdonlineApi

    private var api: HdonlineApi? = null

    fun readApi(provider: HdonlineProvider) = provider.api

    fun writeApi(provider: HdonlineProvider, api: HdonlineApi?) {
        provider.api = api
    }
}
