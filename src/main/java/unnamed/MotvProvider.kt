package unnamed

/**
 * Holds the Motv api that MotvProviderApiRef reads and writes.
 */
object MotvProvider {
    interface MotvApi

    private var api: MotvApi? = null

    fun readApi(provider: MotvProvider) = provider.api

    fun writeApi(provider: MotvProvider, api: MotvApi?) {
        provider.api = api
    }
}
