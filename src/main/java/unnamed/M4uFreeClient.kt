/*
 * Lazily creates and caches a Retrofit API for the source's base URL. The API serves plain page
 * loads, keyword search and two AJAX POST endpoints. getOrCreateApi is synchronized, so the first
 * callers build a single instance, and readApi and writeApi read or replace that same cached field
 * directly. The POST calls send the base URL as both Referer and Origin unless the caller gives
 * other values.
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
import retrofit2.http.Path
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

object M4uFreeClient {
    val url = AnimeSource.M4UFREE.url
    private lateinit var api: M4uFreeApi

    @Synchronized
    fun getOrCreateApi(): M4uFreeApi {
        if (!::api.isInitialized) {
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.addInterceptor(DomainInterceptor(url, false))
            okHttpClient.addInterceptor(RefererInterceptor(url))
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            okHttpClient.addInterceptor(logging)
            val retrofit = Retrofit.Builder()
            retrofit.baseUrl(url)
            retrofit.addConverterFactory(GsonConverterFactory.create())
            retrofit.client(okHttpClient.build())
            api = retrofit.build().create(M4uFreeApi::class.java)
        }
        return api
    }

    /**
     * Throws if called before the API has been created or written, because api is lateinit.
     */
    fun readApi(client: M4uFreeClient): M4uFreeApi = client.api

    fun writeApi(client: M4uFreeClient, api: M4uFreeApi?) {
        // A null api throws NullPointerException here; otherwise, later getOrCreateApi calls
        // return this instance instead of building one.
        client.api = api!!
    }

    interface M4uFreeApi {
        @GET
        fun pageSync(@Url path: String, @Header("Referer") referer: String = url): Call<ResponseBody>

        @GET("/search/{keyword}.html")
        fun search(@Path("keyword") keyword: String, @Header("Referer") referer: String = url): Call<ResponseBody>

        @Headers("X-Requested-With: XMLHttpRequest")
        @POST("/ajax")
        fun player(@Body body: RequestBody, @Header("Referer") referer: String = url, @Header("Origin") origin: String = url): Call<ResponseBody>

        @Headers("X-Requested-With: XMLHttpRequest")
        @POST("/ajaxtv")
        fun listSv(@Body body: RequestBody, @Header("Referer") referer: String = url, @Header("Origin") origin: String = url): Call<ResponseBody>
    }
}
