package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import xyz.lorvelin.gotv.model.LinkPlay

object VidcloudClient {
    private var api: Api? = null

    /**
     * Synchronized so concurrent first calls build only one client. Later calls reuse the cached
     * Api.
     */
    @Synchronized
    fun provideApi(): Api {
        return api ?: run {
            val httpClientBuilder = hp6.a().apply {
                a(DomainInterceptor("https://vidcloud9.com"))
                a(RefererInterceptor("https://vidcloud9.com"))
                a(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                })
            }
            val retrofit = t77.b().apply {
                c("https://vidcloud9.com")
                a(e87.d())
                g(httpClientBuilder.b())
            }.e()
            retrofit.b(Api::class.java).also { api = it }
        }
    }

    interface Api {

        @n87
        fun fetchSources(
            @g97 sourceId : String
        ) : e77<lp6>
    }

    /**
     * On failure the error is logged and the emitter still completes without a value, so the
     * callback is never invoked.
     */
    fun loadLinks(link : String, label : String, callback: LinkCallback) {
        vv5.b<List<LinkPlay>> {
            try {
                val raw = provideApi().fetchSources(link).execute().a()!!.x()
                // The page holds a JS object literal; quote its keys so it parses as JSON
                val json = raw.find("sources:(\\[.+\\])", 1, "")
                    .replace("file:", "\"file\":")
                    .replace("type:", "\"type\":")
                    .replace("label:", "\"label\":")
                    .replace("'", "\"")
                LogUtil.log("VIDCLOUD9", json)
                val array = JSONArray(json)
                val list = arrayListOf<LinkPlay>()
                // Each entry's "file" becomes a link, with the page URL kept as referer. A missing
                // "file" throws and drops the whole list.
                for (i in 0 until array.length()) {
                    val src = array.getJSONObject(i).getString("file")
                    list.add(LinkPlay(link = src, source = label, referer = link))
                }
                it.onNext(list)
            } catch (e: Exception) {
                LogUtil.logError(e)
            }
            it.onComplete()
        }
            .o(b06.c())
            .f(fw5.a())
            .l(
                { res -> callback.onLinksLoaded(res) },
                { err -> LogUtil.logError(Exception(err)) }
            )
    }

}
