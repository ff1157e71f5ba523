/*
 * Builds a Retrofit PubfilmApi on first use and caches it, using the base URL from
 * AnimeSource.PUBFILM plus domain, referer and silent logging interceptors. The private
 * constructor leaves instance as the only object, so every caller shares one cached API.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xyz.lorvelin.gotv.model.AnimeSource

class PubfilmClient private constructor() {
    /**
     * Unlike MixdropClient, the cache is a public instance field, so setting it to null makes the
     * next provideApi rebuild.
     */
    var api: PubfilmApi? = null

    /**
     * Same single-build pattern as the other clients: creation is locked on this instance (the only
     * one), which also stores the API.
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
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                retrofitBuilder.client(okBuilder.build())

                api = retrofitBuilder.build().create(PubfilmApi::class.java)
            }
            return api!!
        }
    }

    companion object {
        /**
         * baseUrl is fixed when the companion object initializes, and both the Retrofit base and
         * the default Referer come from it.
         */
        val baseUrl: String = AnimeSource.PUBFILM.url
        val instance = PubfilmClient()
    }
}
