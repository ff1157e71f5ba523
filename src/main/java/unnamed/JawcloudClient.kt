package unnamed

import java.util.regex.Pattern
import okhttp3.logging.HttpLoggingInterceptor
import xyz.lorvelin.gotv.model.LinkPlay

object JawcloudClient {

    interface JawcloudApi {
        @n87
        fun getPage(@g97 url: String): e77<lp6>
    }

    private lateinit var api: JawcloudApi

    fun getOrCreateApi(): JawcloudApi {
        synchronized(this) {
            if (!this::api.isInitialized) {
                val client = hp6.a()
                client.a(DomainInterceptor("https://jawcloud.co"))
                client.a(RefererInterceptor("https://jawcloud.co"))
                client.a(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                this.api = t77.b()
                    .c("https://jawcloud.co")
                    .a(e87.d())
                    .g(client.b())
                    .e()
                    .b(JawcloudApi::class.java)
            }
            return api
        }
    }

    class LinkScraper(private val link: String, private val label: String): xv5<ArrayList<LinkPlay>> {

        override fun a(it: wv5<ArrayList<LinkPlay>>) {
            val downloadList = ArrayList<LinkPlay>()
            try {
                val downloadHtml = JawcloudClient.getOrCreateApi().getPage(link).execute().a()!!.x()
                val getDownloadLinkPattern = Pattern.compile("download_video\\('([^']+)','([^']+)','([^']+)")
                val getDownloadLinkMatcher = getDownloadLinkPattern.matcher(downloadHtml)

                while (getDownloadLinkMatcher.find()) {
                    val id = getDownloadLinkMatcher.group(1)
                    val mode = getDownloadLinkMatcher.group(2)
                    val hash = getDownloadLinkMatcher.group(3)
                    val triggerDownloadUrl = "https://jawcloud.co/dl?op=download_orig&id=$id&mode=$mode&hash=$hash"
                    val triggerDownloadHtml = JawcloudClient.getOrCreateApi().getPage(triggerDownloadUrl).execute().a()!!.x()
                    val getRealLinkElements = y17.a(triggerDownloadHtml).o1("div.otherBtn").n1("a")
                    val realLink = getRealLinkElements.attr("href")
                    if (realLink.isNotEmpty()) downloadList.add(LinkPlay(
                        link = realLink,
                        label = label,
                        quality = if (mode == "n") 720 else 360))
                }

            } catch (e: Exception) {
                LogUtil.logError(e)
            }

            it.onNext(downloadList)
            it.onComplete()
        }
    }

    fun loadDownloadLinks(link: String, label: String, callback: LinkCallback) {
        vv5.b(LinkScraper(link, label))
            .o(b06.c())
            .f(fw5.a())
            .l(LinkCallbackConsumer(callback), ErrorLogger)
    }

    class LinkCallbackConsumer(private val callback: LinkCallback): tw5<List<LinkPlay>> {
        override fun accept(list: List<LinkPlay>) {
            callback.onLinksLoaded(list)
        }
    }

    object ErrorLogger: tw5<Throwable> {
        override fun accept(t: Throwable) {
            LogUtil.logError(Exception(t))
        }
    }
}
