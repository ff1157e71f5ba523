/*
 * Builds a cached Retrofit client for the fixed stream host and runs link resolution on it
 * asynchronously. resolveLink wraps LinkPlayEmitter in an Observable, and the emitter calls
 * getOrCreateApi on an io thread. LinkPlayConsumer then delivers the result list to the callback
 * on the main thread. readApi and writeApi access the same cached field that getOrCreateApi fills.
 */
package unnamed

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.LinkPlay

object MstreamLinkResolver {
    private lateinit var api: MstreamApi

    fun readApi(resolver: MstreamLinkResolver) = resolver.api

    fun writeApi(resolver: MstreamLinkResolver, api: MstreamApi?) {
        // Replacing the instance makes getOrCreateApi skip building a client; passing null throws
        // NullPointerException.
        resolver.api = api!!
    }

    /**
     * Synchronized so that two first callers, such as parallel resolutions on io threads, cannot
     * both build a client.
     */
    @Synchronized
    fun getOrCreateApi(): MstreamApi {
        if (!::api.isInitialized) {
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.addInterceptor(DomainInterceptor("https://mstream.fun"))
            okHttpClient.addInterceptor(RefererInterceptor("https://mstream.fun"))
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            okHttpClient.addInterceptor(logging)
            val retrofit = Retrofit.Builder()
            retrofit.baseUrl("https://mstream.fun")
            retrofit.addConverterFactory(GsonConverterFactory.create())
            retrofit.client(okHttpClient.build())
            api = retrofit.build().create(MstreamApi::class.java)
        }
        return api
    }

    interface MstreamApi {
        @GET
        fun fetchPage(@Url path: String): Call<ResponseBody>

        @POST
        fun postRequest(@Url path: String, @Body body: RequestBody): Call<ResponseBody>
    }

    /**
     * Runs the blocking resolution on the io scheduler. The result list goes to the callback
     * on the Android main thread, and stream errors go to ErrorLogger.
     */
    fun resolveLink(originalLink: LinkPlay, callback: LinkCallback) {
        // Nothing runs until subscribe below, and each call to resolveLink starts a separate
        // request.
        val obs = Observable.create(LinkPlayEmitter(originalLink))

        obs.subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(LinkPlayConsumer(callback), ErrorLogger)
    }
}
