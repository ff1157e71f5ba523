package unnamed

/**
 * Holds the Movcloud api that MovcloudProviderApiRef reads and writes.
 */
object MovcloudProvider {
    interface MovcloudApi

    private var api: MovcloudApi? = null

    fun readApi(o: MovcloudProvider) = o.api

    fun writeApi(o: MovcloudProvider, api: MovcloudApi?) {
        o.api = api
    }
}
