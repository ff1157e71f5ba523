package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.AnimeSource

/**
 * One shared Retrofit API for 5Movies, built like the other site clients on its one instance.
 */
class Site_5Movies private constructor() {
    // The site's address in force: its domain setting, as the requests go (DomainInterceptor).
    val baseUrl: String get() = getDomain(AnimeSource.SITE_5MOVIES.url)
    lateinit var api: Api

    @Synchronized
    fun provideApi(): Api {
        if (!::api.isInitialized) {
            api = createSiteApi(AnimeSource.SITE_5MOVIES.url, Api::class.java)
        }
        return api
    }

    interface Api {
        @GET
        fun fetchPage(@Url url: String, @Header("Referer") referer: String = instance.baseUrl): Call<ResponseBody>

        /**
         * The caller has already turned spaces into "+", so the keyword goes out unencoded.
         */
        @GET("/search.php")
        fun search(@Query(value = "q", encoded = true) keyword: String, @Header("Referer") referer: String = instance.baseUrl): Call<ResponseBody>
    }

    companion object {
        val instance = Site_5Movies()
    }
}
