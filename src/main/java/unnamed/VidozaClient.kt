package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import xyz.lorvelin.gotv.model.LinkPlay

object VidozaClient {

    interface VidozaApi {
        @n87
        fun fetchPage(@g97 url: String): e77<lp6>
        @w87
        fun postPage(@g97 url: String, @i87 form: jp6): e77<lp6>
    }

    private lateinit var api: VidozaApi

    fun getOrCreateApi(): VidozaApi {
        synchronized(this) {
            if (!this::api.isInitialized) {
                val client = hp6.a()
                client.a(DomainInterceptor("https://vidoza.net"))
                client.a(RefererInterceptor("https://vidoza.net"))
                client.a(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                this.api = t77.b()
                    .c("https://vidoza.net")
                    .a(e87.d())
                    .g(client.b())
                    .e()
                    .b(VidozaApi::class.java)
            }
            return api
        }
    }

    class PlayLinkSource(private val link: LinkPlay): xv5<List<LinkPlay>> {

        override fun a(it: wv5<List<LinkPlay>>) {
            try {
                val url = link.url
                val label = link.label
                val html = (if (link.method == "get") VidozaClient.getOrCreateApi().fetchPage(url).execute()
                else VidozaClient.getOrCreateApi().postPage(url, link.params.toFormBody()).execute()).a()!!.x()
                val videoLink = y17.a(html).o1("video#player").o1("source").g("src")
                val fakeNewLink = LinkPlay(link = videoLink, label = label)
                fakeNewLink.referer = url
                fakeNewLink.headers = RefererHelper.createHeaders("https://vidoza.net")
                it.onNext(listOf(fakeNewLink))

            } catch (e: Exception) { LogUtil.logError(e) }

            it.onComplete()
        }
    }

    fun loadPlayLinks(originalLink: LinkPlay, callback: LinkCallback) {
        vv5.b(PlayLinkSource(originalLink))
            .o(b06.c())
            .f(fw5.a())
            .l(PlayCallbackConsumer(callback), PlayErrorLogger)
    }

    class PlayCallbackConsumer(private val callback: LinkCallback): tw5<List<LinkPlay>> {
        override fun accept(list: List<LinkPlay>) {
            callback.onLinksLoaded(list)
        }
    }

    object PlayErrorLogger: tw5<Throwable> {
        override fun accept(t: Throwable) {
            LogUtil.logError(Exception(t))
        }
    }
}
