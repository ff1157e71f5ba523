package unnamed

/**
 * Holds the Miradetodo api that MiradetodoProviderApiRef reads and writes.
 */
object MiradetodoProvider {
    interface MiradetodoApi

    private var api: MiradetodoApi? = null

    fun readApi(provider: MiradetodoProvider) = provider.api

    fun writeApi(provider: MiradetodoProvider, api: MiradetodoApi?) {
        provider.api = api
    }
}
