package unnamed

/**
 * Holds the Cloudvideo api that CloudvideoProviderApiRef reads and writes.
 */
object CloudvideoProvider {
    interface CloudvideoApi

    private var api: CloudvideoApi? = null

    fun readApi(o: CloudvideoProvider) = o.api

    fun writeApi(o: CloudvideoProvider, api: CloudvideoApi?) {
        o.api = api
    }
}
