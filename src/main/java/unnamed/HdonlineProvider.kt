package unnamed

/**
 * Holds the Hdonline api that HdonlineProviderApiRef reads and writes.
 */
object HdonlineProvider {
    interface HdonlineApi

    private var api: HdonlineApi? = null

    fun readApi(o: HdonlineProvider) = o.api

    fun writeApi(o: HdonlineProvider, api: HdonlineApi?) {
        o.api = api
    }
}
