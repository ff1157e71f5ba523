package unnamed

import unnamed.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.Call
import retrofit2.http.GET
import retrofit2.http.Url

object YourUploadService {
    private var api: YourUploadApi? = null

    /**
     * The API is built once under the object lock and cached, so concurrent first calls share a
     * single client.
     */
    fun provideApi(): YourUploadApi {
        synchronized(this) {
            if (api == null) {
                val clientBuilder = OkHttpClient.Builder().apply {
                    // Interceptors run in the order added, with the domain and referer ones before
                    // logging.
                    addInterceptor(DomainInterceptor("http://www.yourupload.com"))
                    addInterceptor(RefererInterceptor("http://www.yourupload.com"))

                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    addInterceptor(loggingInterceptor)
                }

                val retrofit = t77.b().apply {
                    c("http://www.yourupload.com")
                    a(e87.d())
                    g(clientBuilder.build())
                }

                api = retrofit.e().b(YourUploadApi::class.java)
            }
            return api!!
        }
    }

    /**
     * The callback gets at most one single-item list; stream errors go to YourUploadErrorLogger.
     */
    fun fetchLinks(link: String, label: String, quality: Int, callback: LinkCallback) {
        vv5.b(YourUploadLinkEmitter(link, label, quality))
            .o(b06.c())
            .f(fw5.a())
            .l(YourUploadLinkConsumer(callback), YourUploadErrorLogger.instance)
    }

    interface YourUploadApi {
        @GET
        fun fetchPage(@Url link: String): Call<ResponseBody>
    }
}
