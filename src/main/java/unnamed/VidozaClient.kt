/*
 * Resolves a Vidoza page link into a playable video link. PlayLinkSource fetches the page by GET
 * or POST depending on the link's method and reads the src of the first source inside
 * video#player. It emits that link as a single LinkPlay with its referer and headers set.
 * loadPlayLinks runs this on the IO scheduler and delivers the result to a LinkCallback on the
 * main thread, using an API that is built once under a lock.
 */
package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import xyz.lorvelin.gotv.model.LinkPlay
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

object VidozaClient {

    interface VidozaApi {
        @GET
        fun fetchPage(@Url url: String): Call<ResponseBody>
        @POST
        fun postPage(@Url url: String, @Body form: RequestBody): Call<ResponseBody>
    }

    private lateinit var api: VidozaApi

    fun getOrCreateApi(): VidozaApi {
        synchronized(this) {
            // The client is created only on the first call, and every later caller reuses it.
            if (!this::api.isInitialized) {
                val client = OkHttpClient.Builder()
                client.addInterceptor(DomainInterceptor("https://vidoza.net"))
                client.addInterceptor(RefererInterceptor("https://vidoza.net"))
                client.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                this.api = Retrofit.Builder()
                    .baseUrl("https://vidoza.net")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
                    .create(VidozaApi::class.java)
            }
            return api
        }
    }

    class PlayLinkSource(private val link: LinkPlay): ObservableOnSubscribe<List<LinkPlay>> {

        override fun subscribe(emitter: ObservableEmitter<List<LinkPlay>>) {
            try {
                val url = link.link
                val label = link.label
                // The comparison is exact, so only "get" fetches by GET. For example, "GET" or
                // "post" both go the POST route with postData sent as a form body.
                val html = (if (link.method == "get") VidozaClient.getOrCreateApi().fetchPage(url).execute()
                else VidozaClient.getOrCreateApi().postPage(url, link.postData.toFormBody()).execute()).body()!!.string()
                // A missing player or source element makes selectFirst return null and the next
                // call throw, so control jumps to the catch.
                val videoLink = Jsoup.parse(html).selectFirst("video#player").selectFirst("source").attr("src")
                val playLink = LinkPlay(link = videoLink, label = label)
                // The referer is the page URL where the video was found.
                playLink.referer = url
                playLink.headers = RefererHelper.createHeaders("https://vidoza.net")
                // This is the only onNext. After any exception nothing is emitted, and the
                // callback is not invoked at all.
                emitter.onNext(listOf(playLink))

            } catch (e: Exception) { LogUtil.logError(e) }

            // Completion is signalled on both the success path and the failure path.
            emitter.onComplete()
        }
    }

    fun loadPlayLinks(originalLink: LinkPlay, callback: LinkCallback) {
        Observable.create(PlayLinkSource(originalLink))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlayCallbackConsumer(callback), PlayErrorLogger)
    }

    class PlayCallbackConsumer(private val callback: LinkCallback): Consumer<List<LinkPlay>> {
        override fun accept(list: List<LinkPlay>) {
            callback.onLinksLoaded(list)
        }
    }

    object PlayErrorLogger: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // The Throwable is wrapped in an Exception before logging.
            LogUtil.logError(Exception(t))
        }
    }
}
