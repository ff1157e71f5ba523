package unnamed

/**
 * Holds the Aparat api that AparatProviderApiRef reads and writes.
 */
object AparatProvider {
    interface AparatApi

    private var api: AparatApi? = null

    fun readApi(o: AparatProvider) = o.api

    fun writeApi(o: AparatProvider, api: AparatApi?) {
        o.api = api
    }
}
