package unnamed

import unnamed.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import unnamed.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.Retrofit
import xyz.lorvelin.gotv.model.LinkPlay

class MixdropClient private constructor() {

    /**
     * Builds the API once, with creation guarded by a lock on this instance. The result is stored
     * in the companion, so every caller shares it.
     */
    fun provideApi(): MixdropApi {
        synchronized(this) {
            if (api == null) {
                val okBuilder = OkHttpClient.Builder()
                okBuilder.addInterceptor(DomainInterceptor("https://mixdrop.co"))
                okBuilder.addInterceptor(RefererInterceptor("https://mixdrop.co"))

                val logger = HttpLoggingInterceptor()
                // At Level.NONE this interceptor logs nothing.
                logger.setLevel(HttpLoggingInterceptor.Level.NONE)
                okBuilder.addInterceptor(logger)

                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl("https://mixdrop.co")
                retrofitBuilder.addConverterFactory(e87.d())
                retrofitBuilder.client(okBuilder.build())

                api = retrofitBuilder.build().create(MixdropApi::class.java)
            }
            return api!!
        }
    }

    fun fetchLinks(linkPlay: LinkPlay, callback: LinkCallback) {
        // A list must arrive within 2000 ms or a timeout error goes to ErrorConsumer. Results and
        // errors are delivered on the Android main thread.
        Observable.create(MixdropLinkEmitter(linkPlay))
            .timeout(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(b06.c())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LinkListConsumer(callback), ErrorConsumer)
    }

    companion object {
        val instance = MixdropClient()
        private var api: MixdropApi? = null
    }
}
