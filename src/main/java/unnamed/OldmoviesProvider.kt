package unnamed

/**
 * Holds the Oldmovies api that OldmoviesProviderApiRef reads and writes.
 */
object OldmoviesProvider {
    interface OldmoviesApi

    private var api: OldmoviesApi? = null

    fun readApi(provider: OldmoviesProvider) = provider.api

    fun writeApi(provider: OldmoviesProvider, api: OldmoviesApi?) {
        provider.api = api
    }
}
