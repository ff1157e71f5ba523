package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

/**
 * One shared Retrofit API for YesMovies, built like the other site clients.
 */
object YesMoviesClient {
    val baseUrl = AnimeSource.YESMOVIES.url
    private lateinit var api: YesMoviesApi

    @Synchronized
    fun provideApi(): YesMoviesApi {
        if (!::api.isInitialized) {
            api = createSiteApi(baseUrl, YesMoviesApi::class.java)
        }
        return api
    }

    /**
     * A page, the episode list of a title and an episode's sources (both JSON), and the search,
     * which posts a form and answers JSON.
     */
    interface YesMoviesApi {
        @GET
        fun fetchPage(@Url url: String, @Header("Referer") referer: String): Call<ResponseBody>

        @Headers("X-Requested-With: XMLHttpRequest")
        @GET("/ajax/movie_episodes/{movieId}")
        fun fetchEpisodes(@Path("movieId") movieId: String, @Header("Referer") referer: String): Call<ResponseBody>

        @Headers("X-Requested-With: XMLHttpRequest")
        @GET("/ajax/movie_sources/{movieId}/{episodeId}")
        fun fetchSources(
            @Path("movieId") movieId: String,
            @Path("episodeId") episodeId: String,
            @Query("server") server: String?,
            @Header("Referer") referer: String
        ): Call<ResponseBody>

        @Headers("X-Requested-With: XMLHttpRequest")
        @POST("/ajax/search")
        fun searchPage(@Body body: RequestBody, @Header("Referer") referer: String): Call<ResponseBody>
    }
}
