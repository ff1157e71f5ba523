package unnamed

/**
 * Holds the Imdb api that ImdbProviderApiRef reads and writes.
 */
object ImdbProvider {
    interface ImdbApi

    private var api: ImdbApi? = null

    fun readApi(provider: ImdbProvider) = provider.api

    fun writeApi(provider: ImdbProvider, api: ImdbApi?) {
        provider.api = api
    }
}
