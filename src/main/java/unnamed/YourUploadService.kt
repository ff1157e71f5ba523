/*
 * Lazily builds one Retrofit client for yourupload.com with domain and referer interceptors. It
 * caches the client under the object's lock, so concurrent first calls create it only once. No
 * accessor resets the cache, so the client lives as long as the object. fetchLinks runs
 * YourUploadLinkEmitter on the IO scheduler and hands its list to YourUploadLinkConsumer on the
 * Android main thread. Errors are routed to the shared YourUploadErrorLogger.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object YourUploadService {
    private var api: YourUploadApi? = null

    fun provideApi(): YourUploadApi {
        synchronized(this) {
            if (api == null) {
                val clientBuilder = OkHttpClient.Builder().apply {
                    addInterceptor(DomainInterceptor("http://www.yourupload.com"))
                    addInterceptor(RefererInterceptor("http://www.yourupload.com"))

                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    addInterceptor(loggingInterceptor)
                }

                val retrofit = Retrofit.Builder().apply {
                    baseUrl("http://www.yourupload.com")
                    addConverterFactory(GsonConverterFactory.create())
                    client(clientBuilder.build())
                }

                api = retrofit.build().create(YourUploadApi::class.java)
            }
            return api!!
        }
    }

    fun fetchLinks(link: String, label: String, quality: Int, callback: LinkCallback) {
        Observable.create(YourUploadLinkEmitter(link, label, quality))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(YourUploadLinkConsumer(callback), YourUploadErrorLogger.instance)
    }

    interface YourUploadApi {
        @GET
        fun fetchPage(@Url link: String): Call<ResponseBody>
    }
}
