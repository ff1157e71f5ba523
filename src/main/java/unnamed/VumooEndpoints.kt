/*
 * Lazily builds one Retrofit service for the Vumoo site. Its base URL comes from AnimeSource.VUMOO
 * and is read once when the object initializes. Each request passes through the domain and referer
 * interceptors, and each endpoint defaults its Referer header to that same URL.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

@Suppress("MemberVisibilityCanBePrivate")
object VumooEndpoints {

    val url: String = AnimeSource.VUMOO.url

    fun baseUrl() = url

    private lateinit var api: VumooService

    @Synchronized
    fun provideApi(): VumooService {
        if (!this::api.isInitialized) {
            val okClient = OkHttpClient.Builder().apply {
                addInterceptor(DomainInterceptor(url))
                addInterceptor(RefererInterceptor(url))

                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.NONE
                addInterceptor(logging)
            }.build()

            val retrofit = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okClient)
                .build()

            api = retrofit.create(VumooService::class.java)
        }

        return api
    }

    interface VumooService {

        @GET
        fun fetchPage(
            @Url path: String,
            @Header("Referer") referer: String = VumooEndpoints.url
        ): Call<ResponseBody>

        /**
         * A leading slash resolves these paths against the host root of the base URL.
         */
        @GET("/javascripts/vumoo-v1.0.1.min.js")
        fun fetchSearchPage(
            @Header("Referer") referer: String = VumooEndpoints.url
        ): Call<ResponseBody>

        /**
         * Builds /search?q=<query>&t=<type>, and Retrofit URL-encodes both values.
         */
        @GET("/search")
        fun fetchSuggestions(
            @Query("q") query: String,
            @Query("t") type: String,
            @Header("Referer") referer: String = VumooEndpoints.url
        ): Call<ResponseBody>
    }
}
