package unnamed

/**
 * Holds the Jetload api that JetloadProviderApiRef reads and writes.
 */
object JetloadProvider {
    interface JetloadApi

    private var api: JetloadApi? = null

    fun readApi(o: JetloadProvider) = o.api

    fun writeApi(o: JetloadProvider, api: JetloadApi?) {
        o.api = api
    }
}
