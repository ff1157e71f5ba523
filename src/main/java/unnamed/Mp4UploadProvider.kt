package unnamed

/**
 * Holds the Mp4Upload api that Mp4UploadProviderApiRef reads and writes.
 */
object Mp4UploadProvider {
    interface Mp4UploadApi

    private var api: Mp4UploadApi? = null

    fun readApi(o: Mp4UploadProvider) = o.api

    fun writeApi(o: Mp4UploadProvider, api: Mp4UploadApi?) {
        o.api = api
    }
}
