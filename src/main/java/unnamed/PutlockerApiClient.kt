/*
 * Creates, on first use, a single Retrofit service for the Putlocker site, backed by an OkHttp
 * client with domain, referer and logging interceptors. The endpoints return raw response bodies
 * for callers to parse as HTML. Each endpoint has a Referer parameter that Kotlin callers may
 * omit, in which case it defaults to the site's base URL.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

object PutlockerApiClient {
    
    lateinit var api: PutlockerApi
    /**
     * This is read from the AnimeSource enum when the object first initializes, and serves as both
     * the Retrofit base URL and the default referer.
     */
    val PUTLOCKER_URL = AnimeSource.PUTLOCKER.url

    fun getBaseUrl(): String = PUTLOCKER_URL

    fun provideApi(): PutlockerApi {
        // The check and the creation both run under the lock, so concurrent first calls build only
        // one client and service.
        synchronized(this) {
            if (!::api.isInitialized) {
                val client = OkHttpClient.Builder().apply {
                    addInterceptor(DomainInterceptor(PUTLOCKER_URL))
                    addInterceptor(RefererInterceptor(PUTLOCKER_URL))
                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        // Level NONE means the logging interceptor writes nothing.
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    addInterceptor(loggingInterceptor)
                }.build()

                val retrofit = Retrofit.Builder().apply {
                    baseUrl(PUTLOCKER_URL)
                    addConverterFactory(GsonConverterFactory.create())
                    client(client)
                }.build()

                api = retrofit.create(PutlockerApi::class.java)
            }
            return api
        }
    }

    interface PutlockerApi {
        @GET
        fun loadPage(
            @Url path: String,
            @Header("Referer") referer: String = getBaseUrl()
        ): Call<ResponseBody?>

        /**
         * Retrofit substitutes the keyword into the path, encoded as a path segment.
         */
        @GET("/movie/search/{keyword}")
        fun search(
            @Path("keyword") keyword: String,
            @Header("Referer") referer: String = getBaseUrl()
        ): Call<ResponseBody?>

        @GET("/ajax/movie_episodes/{movieId}")
        @Headers("X-Requested-With: XMLHttpRequest")
        fun getMovieEpisodes(
            @Path("movieId") movieId: String,
            @Header("Referer") referer: String = getBaseUrl()
        ): Call<ResponseBody?>

        @GET("/ajax/movie_embed/{movieId}")
        @Headers("X-Requested-With: XMLHttpRequest")
        fun getMovieEmbed(
            @Path("movieId") movieId: String,
            @Header("Referer") referer: String = getBaseUrl()
        ): Call<ResponseBody?>
    }
}
