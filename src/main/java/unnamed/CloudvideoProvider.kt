package unnamed

/**
 * Holds the Cloudvideo api that CloudvideoProviderApiRef reads and writes.
 */
object CloudvideoProvider {
    interface CloudvideoApi

    private var api: CloudvideoApi? = null

    fun readApi(provider: CloudvideoProvider) = provider.api

    fun writeApi(provider: CloudvideoProvider, api: CloudvideoApi?) {
        provider.api = api
    }
}
