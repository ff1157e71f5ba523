/*
 * Resolves a LinkPlay into playable stream links from a voe.sx page. fetchLinks runs LinkFetchTask
 * on an IO thread, which fetches the page through the lazily built LinkService, pulls the sources
 * array out of the HTML and maps each entry to a LinkPlay. The list is then handed to the callback
 * on the main thread through LinkResultConsumer. Failures inside the task are only logged, so the
 * callback still gets a list, possibly an empty one.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers
import xyz.lorvelin.gotv.model.LinkPlay

object VoeLinkFetcher {

    private lateinit var api: LinkService

    @Synchronized
    fun provideApi(): LinkService {
        if (!this::api.isInitialized) {
            val okClient = OkHttpClient.Builder().apply {
                addInterceptor(DomainInterceptor("https://voe.sx"))
                addInterceptor(RefererInterceptor("https://voe.sx"))

                val logging = HttpLoggingInterceptor()
                // Level NONE means the interceptor is present but logs nothing.
                logging.level = HttpLoggingInterceptor.Level.NONE
                addInterceptor(logging)
            }.build()

            val retrofit = Retrofit.Builder()
                .baseUrl("https://voe.sx")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build()

            api = retrofit.create(LinkService::class.java)
        }

        return api
    }

    /**
     * ErrorLogger only sees errors raised outside the task, since the task catches its own.
     */
    fun fetchLinks(originalLink: LinkPlay, callback: LinkCallback) {
        val task = Observable.create(LinkFetchTask(originalLink))

        task.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LinkResultConsumer(callback), ErrorLogger)
    }

    // ===== Task to map html and get links of a single source link=====
    class LinkFetchTask(private val play: LinkPlay) : ObservableOnSubscribe<List<LinkPlay>> {
        override fun subscribe(emitter: ObservableEmitter<List<LinkPlay>>) {
            val plays = mutableListOf<LinkPlay>()

            try {
                val path = play.link
                val message = play.label
                val html = if (play.method == "get") {
                    val headerReferer = play.referer
                    // body() is null for an unsuccessful response, so !! throws and the catch logs
                    // it.
                    provideApi().fetchPage(path, headerReferer).execute().body()!!
                } else {
                    val bodyMap = RegexUtils.toFormBody(play.postData)
                    provideApi().postPage(path, bodyMap).execute().body()!!
                }
                var regexResult = html.string()

                regexResult = RegexUtils.findGroupOrDefault(regexResult, """sources.+(\[.+\])""", 1)
                // Turns the JavaScript literal into JSON, e.g. [{src:'a.m3u8',size:'1080p'}]
                // becomes [{"src":"a.m3u8","size":"1080p"}].
                regexResult = regexResult.replace("src:", """"src":""").replace("size:", """"size":""")
                regexResult = regexResult.replace("'", """"""")

                val jsonArray = JSONArray(regexResult)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val link = jsonObject.getString("src")

                    val size = jsonObject.getString("size")
                    // Takes the digits from size, so "1080p" gives 1080, with "720" passed as the
                    // fallback.
                    val quality = RegexUtils.findFirstMatch(size, "\\d+", "720").toInt()

                    plays.add(LinkPlay(link, message, quality))
                }
            } catch (e: Exception) {
                LogUtil.logError(e)
            }

            // Runs after the catch, so each subscription gets exactly one list and then
            // completion. The list keeps whatever entries were added before a failure.
            emitter.onNext(plays)
            emitter.onComplete()
        }
    }

    interface LinkService {

        @GET
        fun fetchPage(
            @Url url: String,
            @Header("Referer") referer: String
        ): Call<ResponseBody>

        @POST
        fun postPage(
            @Url url: String,
            @Body body: RequestBody
        ): Call<ResponseBody>
    }

    // ===== Consumer to pass data to callback =====
    class LinkResultConsumer(private val callback: LinkCallback): Consumer<List<LinkPlay>> {
        override fun accept(t: List<LinkPlay>) {
            callback.onLinksLoaded(t)
        }
    }

    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            LogUtil.logError(Exception(t))
        }
    }
}
