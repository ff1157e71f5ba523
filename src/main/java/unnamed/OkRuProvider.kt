package unnamed

/**
 * Holds the OkRu api that OkRuProviderApiRef reads and writes.
 */
object OkRuProvider {
    interface OkRuApi

    private var api: OkRuApi? = null

    fun readApi(provider: OkRuProvider) = provider.api

    fun writeApi(provider: OkRuProvider, api: OkRuApi?) {
        provider.api = api
    }
}
