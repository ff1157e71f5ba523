package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import xyz.lorvelin.gotv.model.AnimeSource

object SwatchSeriesClient {
    private val BASE_URL = AnimeSource.SWATCHSERIES.url
    val baseUrl: String get() = BASE_URL

    private var api: Api? = null

    /**
     * The first call builds and caches the Api. Synchronized so concurrent first calls cannot
     * build two.
     */
    @Synchronized
    fun provideApi(): Api {
        return api ?: run {
            val httpClientBuilder = hp6.a().apply {
                a(DomainInterceptor(BASE_URL))
                a(RefererInterceptor(BASE_URL))
                a(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                })
            }

            val retrofit = t77.b().apply {
                c(BASE_URL)
                a(e87.d())
                g(httpClientBuilder.b())
            }.e()

            retrofit.b(Api::class.java).also {
                api = it
            }
        }
    }

    interface Api {

        /**
         * Referer defaults to the site base URL when callers omit it.
         */
        @n87
        fun pageSync(
            @g97 path: String,
            @q87("Referer") referer: String = SwatchSeriesClient.baseUrl
        ): e77<lp6>

    }
}
