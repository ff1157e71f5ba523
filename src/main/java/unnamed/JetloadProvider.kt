package unnamed

/**
 * Holds the Jetload api that JetloadProviderApiRef reads and writes.
 */
object JetloadProvider {
    interface JetloadApi

    private var api: JetloadApi? = null

    fun readApi(provider: JetloadProvider) = provider.api

    fun writeApi(provider: JetloadProvider, api: JetloadApi?) {
        provider.api = api
    }
}
