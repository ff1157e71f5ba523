package unnamed

/**
 * Holds the Mp4Upload api that Mp4UploadProviderApiRef reads and writes.
 */
object Mp4UploadProvider {
    interface Mp4UploadApi

    private var api: Mp4UploadApi? = null

    fun readApi(provider: Mp4UploadProvider) = provider.api

    fun writeApi(provider: Mp4UploadProvider, api: Mp4UploadApi?) {
        provider.api = api
    }
}
