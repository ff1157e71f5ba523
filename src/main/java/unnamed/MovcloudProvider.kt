package unnamed

/**
 * Holds the Movcloud api that MovcloudProviderApiRef reads and writes.
 */
object MovcloudProvider {
    interface MovcloudApi

    private var api: MovcloudApi? = null

    fun readApi(provider: MovcloudProvider) = provider.api

    fun writeApi(provider: MovcloudProvider, api: MovcloudApi?) {
        provider.api = api
    }
}
