/*
 * provideApi builds the API through createSiteApi on its first call and returns the same instance
 * after that; @Synchronized keeps two threads from building it at once. If writeApi clears the
 * instance, the next provideApi call builds a new one.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

/**
 * One shared Retrofit API for LosMovies, built like the other site clients.
 */
object LosMoviesClient {
    private val BASE_URL = AnimeSource.LOSMOVIES.url
    private var api: LosMoviesApi? = null

    /**
     * The interface's default Referer arguments call this method, because BASE_URL itself is
     * private.
     */
    fun getBaseUrl(): String = BASE_URL

    @Synchronized
    fun provideApi(): LosMoviesApi {
        if (api == null) {
            api = createSiteApi(BASE_URL, LosMoviesApi::class.java)
        }
        return api!!
    }

    fun readApi(client: LosMoviesClient): LosMoviesApi? = client.api

    fun writeApi(client: LosMoviesClient, api: LosMoviesApi?) {
        client.api = api
    }

    interface LosMoviesApi {
        /**
         * Referer defaults to the base URL when omitted.
         */
        @GET
        fun loadPage(@Url url: String, @Header("Referer") referer: String = getBaseUrl()): Call<ResponseBody>

        @GET("/search")
        fun search(@Query("q") keyword: String, @Header("Referer") referer: String = getBaseUrl()): Call<ResponseBody>
    }
}
