/*
 * Lazily builds one shared Retrofit API for the source's base URL and hands it out to callers.
 * getOrCreateApi is synchronized, so concurrent first callers build the client only once, and
 * later calls return the cached instance. FlixtorApi has a GET of any page and an AJAX search
 * POST. Both send the base URL as the Referer header unless the caller passes another value.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

object FlixtorClient {
    val url = AnimeSource.FLIXTOR.url
    private lateinit var api: FlixtorApi

    @Synchronized
    fun getOrCreateApi(): FlixtorApi {
        if (!::api.isInitialized) {
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.addInterceptor(DomainInterceptor(url))
            okHttpClient.addInterceptor(RefererInterceptor(url))
            val logging = HttpLoggingInterceptor()
            // Level NONE means the logging interceptor writes nothing.
            logging.level = HttpLoggingInterceptor.Level.NONE
            okHttpClient.addInterceptor(logging)
            val retrofit = Retrofit.Builder()
            retrofit.baseUrl(url)
            retrofit.addConverterFactory(GsonConverterFactory.create())
            retrofit.client(okHttpClient.build())
            api = retrofit.build().create(FlixtorApi::class.java)
        }
        return api
    }

    interface FlixtorApi {
        @GET
        fun pageSync(@Url path: String, @Header("Referer") referer: String = url): Call<ResponseBody>

        @Headers("X-Requested-With: XMLHttpRequest")
        @POST("/wp-admin/admin-ajax.php")
        fun search(@Body body: RequestBody, @Header("Referer") referer: String = url): Call<ResponseBody>
    }
}
