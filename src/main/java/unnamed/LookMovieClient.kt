package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

/**
 * One shared Retrofit API for LookMovie, built like the other site clients.
 */
object LookMovieClient {
    val baseUrl = AnimeSource.LOOKMOVIE.url
    private var api: LookMovieApi? = null

    @Synchronized
    fun provideApi(): LookMovieApi {
        if (api == null) {
            api = createSiteApi(baseUrl, LookMovieApi::class.java)
        }
        return api!!
    }

    fun readApi(client: LookMovieClient): LookMovieApi? = client.api

    fun writeApi(client: LookMovieClient, api: LookMovieApi?) {
        client.api = api
    }

    /**
     * A title page, the access tokens for a movie (by its numeric id) or a show (by its slug),
     * the stream manifest and the search of one type ("movies" or "shows").
     */
    interface LookMovieApi {
        @GET
        fun fetchPage(@Url url: String, @Header("Referer") referer: String): Call<ResponseBody>

        @GET("/api/v1/security/movie-access")
        fun fetchMovie(@Query("id_movie") movieId: String, @Header("Referer") referer: String): Call<ResponseBody>

        @GET("/api/v1/security/show-access")
        fun fetchShow(@Query("slug") slug: String, @Header("Referer") referer: String): Call<ResponseBody>

        @GET
        fun fetchManifest(@Url url: String, @Header("Referer") referer: String): Call<ResponseBody>

        @GET("/api/v1/{type}/search/")
        fun search(@Path("type") type: String, @Query("q") keyword: String, @Header("Referer") referer: String): Call<ResponseBody>
    }
}
