package unnamed

import unnamed.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.Retrofit
import xyz.lorvelin.gotv.model.AnimeSource

class PubfilmClient private constructor() {

    /**
     * Same single-build pattern as the other clients: creation is locked on this instance and the
     * API is stored in the companion.
     */
    fun provideApi(): PubfilmApi {
        synchronized(this) {
            if (api == null) {
                val okBuilder = OkHttpClient.Builder()
                okBuilder.addInterceptor(DomainInterceptor(baseUrl, false))
                okBuilder.addInterceptor(RefererInterceptor(baseUrl))

                val logger = HttpLoggingInterceptor()
                logger.setLevel(HttpLoggingInterceptor.Level.NONE)
                okBuilder.addInterceptor(logger)

                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(baseUrl)
                retrofitBuilder.addConverterFactory(e87.d())
                retrofitBuilder.client(okBuilder.build())

                api = retrofitBuilder.build().create(PubfilmApi::class.java)
            }
            return api!!
        }
    }

    companion object {
        /**
         * Read from AnimeSource.PUBFILM once, when the companion initializes. It serves as both
         * the Retrofit base and the default Referer.
         */
        val baseUrl: String = AnimeSource.PUBFILM.url
        val instance = PubfilmClient()
        private var api: PubfilmApi? = null
    }
}
