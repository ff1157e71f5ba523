package unnamed

/**
 * Holds the Dood api that DoodProviderApiRef reads and writes.
 */
object DoodProvider {
    interface DoodApi

    private var api: DoodApi? = null

    fun readApi(o: DoodProvider) = o.api

    fun writeApi(o: DoodProvider, api: DoodApi?) {
        o.api = api
    }
}
