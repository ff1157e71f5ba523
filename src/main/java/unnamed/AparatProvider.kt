package unnamed

/**
 * Holds the Aparat api that AparatProviderApiRef reads and writes.
 */
object AparatProvider {
    interface AparatApi

    private var api: AparatApi? = null

    fun readApi(provider: AparatProvider) = provider.api

    fun writeApi(provider: AparatProvider, api: AparatApi?) {
        provider.api = api
    }
}
