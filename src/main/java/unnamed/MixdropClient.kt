/*
 * Builds one shared Retrofit MixdropApi on first use and runs Mixdrop link extraction as an Rx
 * stream. provideApi creates the API under a lock and keeps it in the companion object, so every
 * caller reuses it. fetchLinks subscribes MixdropLinkEmitter on the IO scheduler. It delivers the
 * list to the callback on the Android main thread and sends errors to ErrorConsumer.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers
import xyz.lorvelin.gotv.model.LinkPlay

class MixdropClient private constructor() {

    fun provideApi(): MixdropApi {
        // The constructor is private and only instance exists, so locking on this serializes every
        // build of the shared api.
        synchronized(this) {
            if (api == null) {
                val okBuilder = OkHttpClient.Builder()
                okBuilder.addInterceptor(DomainInterceptor("https://mixdrop.co"))
                okBuilder.addInterceptor(RefererInterceptor("https://mixdrop.co"))

                val logger = HttpLoggingInterceptor()
                // With level NONE the logging interceptor stays in the chain but writes nothing.
                logger.setLevel(HttpLoggingInterceptor.Level.NONE)
                okBuilder.addInterceptor(logger)

                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl("https://mixdrop.co")
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                retrofitBuilder.client(okBuilder.build())

                api = retrofitBuilder.build().create(MixdropApi::class.java)
            }
            return api!!
        }
    }

    fun fetchLinks(linkPlay: LinkPlay, callback: LinkCallback) {
        // If no item or completion arrives within 2000 ms, timeout raises an error. That error
        // goes to ErrorConsumer, and the callback is never called.
        Observable.create(MixdropLinkEmitter(linkPlay))
            .timeout(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LinkListConsumer(callback), ErrorConsumer)
    }

    companion object {
        val instance = MixdropClient()
        private var api: MixdropApi? = null

        /**
         * Both accessors ignore the client argument and work on the shared api. Writing null makes
         * the next provideApi build a new one.
         */
        fun readApi(client: MixdropClient) = api

        fun writeApi(client: MixdropClient, api: MixdropApi?) {
            this.api = api
        }
    }
}
