package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

/**
 * One shared Retrofit API for Primewire, built like the other site clients.
 */
object PrimewireProvider {
    private val BASE_URL = AnimeSource.PRIMEWIRE.url
    private var api: PrimewireApi? = null

    fun getBaseUrl(): String = BASE_URL

    @Synchronized
    fun getApi(): PrimewireApi {
        if (api == null) {
            api = createSiteApi(BASE_URL, PrimewireApi::class.java)
        }
        return api!!
    }

    fun readApi(provider: PrimewireProvider): PrimewireApi? = provider.api

    fun writeApi(provider: PrimewireProvider, api: PrimewireApi?) {
        provider.api = api
    }

    interface PrimewireApi {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = getBaseUrl()): Call<ResponseBody>

        /**
         * The caller has already turned spaces into "+", so the keyword goes out unencoded.
         */
        @GET("/search")
        fun search(@Query(value = "s", encoded = true) keyword: String, @Header("Referer") referer: String = getBaseUrl()): Call<ResponseBody>
    }
}
