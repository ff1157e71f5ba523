/*
 * Resolves a hosted file page into one playable link. provideApi lazily builds and caches a single
 * Retrofit client whose OkHttp stack adds domain and referer interceptors. resolveLink uses that
 * client to fetch the page synchronously on the io scheduler, reads the download anchor with
 * Jsoup, and hands a one-item list to the callback on the main thread. Failures are logged inside
 * the emitter and then complete the stream without emitting.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import org.jsoup.Jsoup
import xyz.lorvelin.gotv.model.LinkPlay

internal object AnonFilesClient {
    private var api: AnonFilesApi? = null

    fun readApi(client: AnonFilesClient) = client.api

    /**
     * Replaces the cached instance; passing null makes the next provideApi call build a new
     * client.
     */
    fun writeApi(client: AnonFilesClient, api: AnonFilesApi?) {
        client.api = api
    }

    private const val ANON_FILES_LINK = "https://anonfiles.com"

    @Synchronized
    fun provideApi(): AnonFilesApi {
        // The immediately invoked lambda runs only while api is null, and @Synchronized keeps
        // concurrent first calls from building two clients.
        return api ?: {
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addInterceptor(DomainInterceptor(ANON_FILES_LINK))
            clientBuilder.addInterceptor(RefererInterceptor(ANON_FILES_LINK))
            // Level NONE means this interceptor records nothing.
            clientBuilder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })

            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(ANON_FILES_LINK)
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
            retrofitBuilder.client(clientBuilder.build())

            val api = retrofitBuilder.build().create(AnonFilesApi::class.java)
            this.api = api
            api
        }()
    }

    fun resolveLink(link: String, label: String, callback: LinkCallback) {
        Observable
            .create<List<LinkPlay>> { emitter ->
                try {
                    // A missing body makes the !! throw, which the catch below logs.
                    val html = AnonFilesClient.provideApi().fetchPage(link).execute().body()!!.string()
                    // If no anchor matches, selectFirst gives null and the attr call throws,
                    // ending in the same logged, empty outcome.
                    val downloadUrl = Jsoup.parse(html)
                        .selectFirst("a#download-url").attr("href")
                    // With an empty href nothing is emitted, so callback.onLinksLoaded is never called
                    // for this link.
                    if (downloadUrl.isNotEmpty()) {
                        // Group 1 is the digits before a "p", with "480" passed as the fallback,
                        // so a URL containing "720p" yields quality 720.
                        val p = RegexUtils.findGroup(downloadUrl, "(\\d+)p", 1, "480").toInt()
                        emitter.onNext(listOf(LinkPlay(downloadUrl, label, p)))
                    }
                } catch (cause: Exception) {
                    cause.logError()
                }
                emitter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onLinksLoaded(it) }, { Exception(it).logError() })
    }

    interface AnonFilesApi {
        @GET
        fun fetchPage(@Url path: String): Call<ResponseBody>
    }
}
