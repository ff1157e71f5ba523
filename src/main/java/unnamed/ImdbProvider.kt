package unnamed

/**
 * Holds the Imdb api that ImdbProviderApiRef reads and writes.
 */
object ImdbProvider {
    interface ImdbApi

    private var api: ImdbApi? = null

    fun readApi(o: ImdbProvider) = o.api

    fun writeApi(o: ImdbProvider, api: ImdbApi?) {
        o.api = api
    }
}
