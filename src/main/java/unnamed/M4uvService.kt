package unnamed

import unnamed.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.LinkPlay

object M4uvService {
    private var api: M4uvApi? = null

    /**
     * The API is built once under the object lock and cached, so every caller shares one client.
     */
    fun provideApi(): M4uvApi {
        synchronized(this) {
            if (api == null) {
                val clientBuilder = OkHttpClient.Builder().apply {
                    // Interceptors run in the order added, with the domain and referer ones before
                    // logging.
                    addInterceptor(DomainInterceptor("https://m4umv.com"))
                    addInterceptor(RefererInterceptor("https://m4umv.com"))

                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    addInterceptor(loggingInterceptor)
                }

                val retrofit = t77.b().apply {
                    c("https://m4umv.com")
                    a(e87.d())
                    g(clientBuilder.build())
                }

                api = retrofit.e().b(M4uvApi::class.java)
            }
            return api!!
        }
    }

    /**
     * The callback only gets the emitted list; stream errors go to M4uvErrorLogger instead.
     */
    fun fetchLinks(originalLink: LinkPlay, callback: LinkCallback) {
        vv5.b(M4uvLinkEmitter(originalLink))
            .o(b06.c())
            .f(fw5.a())
            .l(M4uvLinkConsumer(callback), M4uvErrorLogger.instance)
    }

    interface M4uvApi {
        @GET
        fun fetchPage(
            @Url path: String,
            @Header("Referer") referer: String
        ): Call<ResponseBody>
    }
}
