package unnamed

/**
 * Holds the Gostream api that GostreamProviderApiRef reads and writes.
 */
object GostreamProvider {
    interface GostreamApi

    private var api: GostreamApi? = null

    fun readApi(o: GostreamProvider) = o.api

    fun writeApi(o: GostreamProvider, api: GostreamApi?) {
        o.api = api
    }
}
