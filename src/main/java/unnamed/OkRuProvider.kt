package unnamed

/**
 * Holds the OkRu api that OkRuProviderApiRef reads and writes.
 */
object OkRuProvider {
    interface OkRuApi

    private var api: OkRuApi? = null

    fun readApi(o: OkRuProvider) = o.api

    fun writeApi(o: OkRuProvider, api: OkRuApi?) {
        o.api = api
    }
}
