package unnamed

/**
 * Holds the Motv api that MotvProviderApiRef reads and writes.
 */
object MotvProvider {
    interface MotvApi

    private var api: MotvApi? = null

    fun readApi(o: MotvProvider) = o.api

    fun writeApi(o: MotvProvider, api: MotvApi?) {
        o.api = api
    }
}
