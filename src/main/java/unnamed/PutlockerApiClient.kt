package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import xyz.lorvelin.gotv.model.AnimeSource

object PutlockerApiClient {
    
    private lateinit var api: PutlockerApi
    val PUTLOCKER_URL = AnimeSource.PUTLOCKER.url

    fun getBaseUrl(): String = PUTLOCKER_URL

    /**
     * Built once under the object lock, so concurrent callers all receive the same instance.
     */
    fun provideApi(): PutlockerApi {
        synchronized(this) {
            if (!::api.isInitialized) {
                val client = OkHttpClientBuilder().apply {
                    // Both interceptors are bound to the same base URL as Retrofit.
                    addInterceptor(DomainInterceptor(PUTLOCKER_URL))
                    addInterceptor(RefererInterceptor(PUTLOCKER_URL))
                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        // Level NONE logs nothing; raising it here turns on request logging.
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    addInterceptor(loggingInterceptor)
                }.build()

                val retrofit = RetrofitBuilder().apply {
                    baseUrl(PUTLOCKER_URL)
                    addConverterFactory(e87.d())
                    client(client)
                }.build()

                api = retrofit.create(PutlockerApi::class.java)
            }
            return api
        }
    }

    interface PutlockerApi {
        /**
         * The path is passed in whole; Referer defaults to the base URL when omitted.
         */
        @GetRequest
        fun loadPage(
            @PathParam path: String,
            @Header("Referer") referer: String = getBaseUrl()
        ): Call<HttpResponseBody?>

        @GetRequest("/movie/search/{keyword}")
        fun search(
            @Path("keyword") keyword: String,
            @Header("Referer") referer: String = getBaseUrl()
        ): Call<HttpResponseBody?>

        /**
         * The ajax endpoints add X-Requested-With on top of the default Referer.
         */
        @GetRequest("/ajax/movie_episodes/{movieId}")
        @Headers("X-Requested-With: XMLHttpRequest")
        fun getMovieEpisodes(
            @Path("movieId") movieId: String,
            @Header("Referer") referer: String = getBaseUrl()
        ): Call<HttpResponseBody?>

        @GetRequest("/ajax/movie_embed/{movieId}")
        @Headers("X-Requested-With: XMLHttpRequest")
        fun getMovieEmbed(
            @Path("movieId") movieId: String,
            @Header("Referer") referer: String = getBaseUrl()
        ): Call<HttpResponseBody?>
    }
}
