package unnamed

/**
 * Holds the Miradetodo api that MiradetodoProviderApiRef reads and writes.
 */
object MiradetodoProvider {
    interface MiradetodoApi

    private var api: MiradetodoApi? = null

    fun readApi(o: MiradetodoProvider) = o.api

    fun writeApi(o: MiradetodoProvider, api: MiradetodoApi?) {
        o.api = api
    }
}
