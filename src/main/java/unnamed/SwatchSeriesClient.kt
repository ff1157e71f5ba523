/*
 * Lazily builds a single Retrofit API for the SWATCHSERIES base URL, with one call that returns a
 * raw page body. Requests go through domain and referer interceptors, and through a logging
 * interceptor set to log nothing.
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
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

object SwatchSeriesClient {
    private val BASE_URL = AnimeSource.SWATCHSERIES.url
    val baseUrl: String get() = BASE_URL

    private var api: Api? = null

    /**
     * The method is synchronized, so concurrent first calls build one client and later calls
     * return the cached instance.
     */
    @Synchronized
    fun provideApi(): Api {
        return api ?: run {
            val httpClientBuilder = OkHttpClient.Builder().apply {
                addInterceptor(DomainInterceptor(BASE_URL))
                addInterceptor(RefererInterceptor(BASE_URL))
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                })
            }

            val retrofit = Retrofit.Builder().apply {
                baseUrl(BASE_URL)
                addConverterFactory(GsonConverterFactory.create())
                client(httpClientBuilder.build())
            }.build()

            retrofit.create(Api::class.java).also {
                api = it
            }
        }
    }

    interface Api {

        @GET
        fun pageSync(
            @Url path: String,
            @Header("Referer") referer: String = SwatchSeriesClient.baseUrl
        ): Call<ResponseBody>

    }
}
