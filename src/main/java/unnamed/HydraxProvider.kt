package unnamed

/**
 * Holds the Hydrax api that HydraxProviderApiRef reads and writes.
 */
object HydraxProvider {
    interface HydraxApi

    private var api: HydraxApi? = null

    fun readApi(o: HydraxProvider) = o.api

    fun writeApi(o: HydraxProvider, api: HydraxApi?) {
        o.api = api
    }
}
