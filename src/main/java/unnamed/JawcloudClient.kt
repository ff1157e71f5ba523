/*
 * Scrapes a jawcloud.co page for download entries, follows each entry to its download page and
 * collects the direct file links as LinkPlay items. loadDownloadLinks runs LinkScraper on the IO
 * scheduler and hands the finished list to a LinkCallback on the Android main thread. The Retrofit
 * API that LinkScraper calls is built once, on first use, and shared.
 */
package unnamed

import java.util.regex.Pattern
import okhttp3.logging.HttpLoggingInterceptor
import xyz.lorvelin.gotv.model.LinkPlay
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

object JawcloudClient {

    interface JawcloudApi {
        @GET
        fun getPage(@Url url: String): Call<ResponseBody>
    }

    private lateinit var api: JawcloudApi

    fun readApi(client: JawcloudClient) = client.api

    fun writeApi(client: JawcloudClient, api: JawcloudApi?) {
        client.api = api!!
    }

    fun getOrCreateApi(): JawcloudApi {
        synchronized(this) {
            // The client is built only on the first call under the lock, and later calls return
            // the cached instance.
            if (!this::api.isInitialized) {
                val client = OkHttpClient.Builder()
                client.addInterceptor(DomainInterceptor("https://jawcloud.co"))
                client.addInterceptor(RefererInterceptor("https://jawcloud.co"))
                client.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                this.api = Retrofit.Builder()
                    .baseUrl("https://jawcloud.co")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
                    .create(JawcloudApi::class.java)
            }
            return api
        }
    }

    class LinkScraper(private val link: String, private val label: String): ObservableOnSubscribe<ArrayList<LinkPlay>> {

        override fun subscribe(emitter: ObservableEmitter<ArrayList<LinkPlay>>) {
            val downloadList = ArrayList<LinkPlay>()
            try {
                // The scrape is synchronous and runs on the subscribing thread. Any failure here,
                // including a null body hitting the !!, skips the loop and leaves the list empty.
                val downloadHtml = JawcloudClient.getOrCreateApi().getPage(link).execute().body()!!.string()
                // Captures the three single-quoted arguments of a download_video call: for
                // download_video('abc','n','x9' the groups are abc, n and x9.
                val getDownloadLinkPattern = Pattern.compile("download_video\\('([^']+)','([^']+)','([^']+)")
                val getDownloadLinkMatcher = getDownloadLinkPattern.matcher(downloadHtml)

                // Each match costs one more blocking request, so n entries on the page mean n + 1
                // page loads in all.
                while (getDownloadLinkMatcher.find()) {
                    val id = getDownloadLinkMatcher.group(1)
                    val mode = getDownloadLinkMatcher.group(2)
                    val hash = getDownloadLinkMatcher.group(3)
                    val triggerDownloadUrl = "https://jawcloud.co/dl?op=download_orig&id=$id&mode=$mode&hash=$hash"
                    val triggerDownloadHtml = JawcloudClient.getOrCreateApi().getPage(triggerDownloadUrl).execute().body()!!.string()
                    // If the page has no div.otherBtn, selectFirst gives null and the call throws.
                    // The catch then ends the loop, and the links already found are kept.
                    val getRealLinkElements = Jsoup.parse(triggerDownloadHtml).selectFirst("div.otherBtn").select("a")
                    // On Elements, attr returns the href of the first anchor that has one, or an
                    // empty string.
                    val realLink = getRealLinkElements.attr("href")
                    // Mode "n" is recorded as quality 720 and any other mode as 360.
                    if (realLink.isNotEmpty()) downloadList.add(LinkPlay(
                        link = realLink,
                        label = label,
                        quality = if (mode == "n") 720 else 360))
                }

            } catch (e: Exception) {
                LogUtil.logError(e)
            }

            // Exactly one list is emitted, even after an exception, so the callback also sees an
            // empty or partial result.
            emitter.onNext(downloadList)
            emitter.onComplete()
        }
    }

    fun loadDownloadLinks(link: String, label: String, callback: LinkCallback) {
        // The scraper's ArrayList is accepted by the List consumer.
        Observable.create(LinkScraper(link, label))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LinkCallbackConsumer(callback), ErrorLogger)
    }

    class LinkCallbackConsumer(private val callback: LinkCallback): Consumer<List<LinkPlay>> {
        override fun accept(list: List<LinkPlay>) {
            callback.onLinksLoaded(list)
        }
    }

    object ErrorLogger: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // The Throwable is wrapped in an Exception because logError is given Exception values.
            LogUtil.logError(Exception(t))
        }
    }
}
