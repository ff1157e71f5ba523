/*
 * Lazily builds one Retrofit API for a single streaming host and resolves links for it off the
 * main thread. fetchLinks runs StreamzLinkFetcher on the IO scheduler. It delivers the result on
 * Android's main thread to the callback through LinkDelivery, and errors go to ErrorLogger.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lorvelin.gotv.model.LinkPlay

object StreamzClient {

    interface Api {
        @GET
        fun getPage(@Url path: String): Call<ResponseBody>

        @POST
        fun postPage(
            @Url path: String,
            @Body body: RequestBody
        ): Call<ResponseBody>
    }

    private lateinit var api: Api

    /**
     * Synchronized so that concurrent first calls build the client only once.
     */
    @Synchronized
    fun provideApi(): Api {
        if (!this::api.isInitialized) {
            val builder = OkHttpClient.Builder()

            builder.addInterceptor(DomainInterceptor("https://streamz.vg"))
            builder.addInterceptor(RefererInterceptor("https://streamz.vg"))

            val logging = HttpLoggingInterceptor()
            // Level NONE leaves the logging interceptor in the chain but records nothing.
            logging.level = HttpLoggingInterceptor.Level.NONE
            builder.addInterceptor(logging)

            val apiBuilder = Retrofit.Builder()
            apiBuilder.baseUrl("https://streamz.vg")
            apiBuilder.addConverterFactory(GsonConverterFactory.create())
            apiBuilder.client(builder.build())
            api = apiBuilder.build().create(Api::class.java)
        }
        return api
    }


    fun fetchLinks(
        originalLink: LinkPlay,
        callback: LinkCallback
    ) {
        // Each call creates a new subscription, so repeated calls fetch again rather than sharing
        // a result.
        Observable.create(StreamzLinkFetcher(originalLink))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LinkDelivery(callback), ErrorLogger)
    }

}
