package unnamed

/**
 * Holds the Oldmovies api that OldmoviesProviderApiRef reads and writes.
 */
object OldmoviesProvider {
    interface OldmoviesApi

    private var api: OldmoviesApi? = null

    fun readApi(o: OldmoviesProvider) = o.api

    fun writeApi(o: OldmoviesProvider, api: OldmoviesApi?) {
        o.api = api
    }
}
