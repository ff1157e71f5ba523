/*
 * Holds a lazily built, cached Retrofit client for the m4umv site and runs link extraction through
 * it off the main thread. provideApi builds the client once under the object's lock, adding domain
 * and referer interceptors, and readApi/writeApi expose the cache so it can be replaced or
 * cleared. fetchLinks subscribes M4uvLinkEmitter on the IO scheduler and delivers its list to
 * M4uvLinkConsumer on the Android main thread. Errors go to the shared M4uvErrorLogger.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xyz.lorvelin.gotv.model.LinkPlay

object M4uvService {
    private var api: M4uvApi? = null

    fun readApi(service: M4uvService) = service.api

    fun writeApi(service: M4uvService, api: M4uvApi?) {
        service.api = api
    }

    fun provideApi(): M4uvApi {
        synchronized(this) {
            if (api == null) {
                val clientBuilder = OkHttpClient.Builder().apply {
                    addInterceptor(DomainInterceptor("https://m4umv.com"))
                    addInterceptor(RefererInterceptor("https://m4umv.com"))

                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    addInterceptor(loggingInterceptor)
                }

                val retrofit = Retrofit.Builder().apply {
                    baseUrl("https://m4umv.com")
                    addConverterFactory(GsonConverterFactory.create())
                    client(clientBuilder.build())
                }

                api = retrofit.build().create(M4uvApi::class.java)
            }
            return api!!
        }
    }

    fun fetchLinks(originalLink: LinkPlay, callback: LinkCallback) {
        Observable.create(M4uvLinkEmitter(originalLink))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(M4uvLinkConsumer(callback), M4uvErrorLogger.instance)
    }

    interface M4uvApi {
        @GET
        fun fetchPage(
            @Url path: String,
            @Header("Referer") referer: String
        ): Call<ResponseBody>
    }
}
