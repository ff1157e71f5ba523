/*
 * Resolves a video page into playable links. A lazily built, cached Retrofit client fetches the
 * page on the io scheduler, and a regex pulls out the sources JSON array. Each entry becomes a
 * LinkPlay delivered to the callback on the main thread. Exceptions are logged, but a list,
 * possibly empty, is still delivered.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.LinkPlay

internal object VideoBinClient {

    private var api: VideoBinApi? = null

    private const val VIDEO_BIN_LINK = "https://videobin.co"

    @Synchronized
    fun provideApi(): VideoBinApi {
        return api ?: {
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addInterceptor(DomainInterceptor(VIDEO_BIN_LINK))
            clientBuilder.addInterceptor(RefererInterceptor(VIDEO_BIN_LINK))
            // Level NONE means this interceptor records nothing.
            clientBuilder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })

            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(VIDEO_BIN_LINK)
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
            retrofitBuilder.client(clientBuilder.build())

            val api = retrofitBuilder.build().create(VideoBinApi::class.java)
            this.api = api
            api
        }()
    }

    fun resolveVideo(
        originalLink: LinkPlay,
        callback: LinkCallback
    ) {
        Observable
            .create<List<LinkPlay>> { emitter ->
                val linkList = mutableListOf<LinkPlay>()
                try {
                    val pageUrl = originalLink.link
                    val label = originalLink.label
                    // Method "get" sends a GET with the stored referer. Any other value POSTs
                    // postData as the body.
                    val html = when (originalLink.method) {
                        "get" -> provideApi().fetchPage(pageUrl, originalLink.referer)
                        else -> provideApi().submitForm(pageUrl, RegexUtils.toFormBody(originalLink.postData))
                    }.execute().body()!!.string()

                    // Group 1 runs from the first "[" after "sources" to the last "]" on that
                    // line, because .+ is greedy; sources: ["a.mp4","b.mp4"] gives
                    // ["a.mp4","b.mp4"], and non-JSON text makes JSONArray throw into the catch.
                    val sources = RegexUtils.findGroupOrDefault(html, "sources[^\\[]+(\\[.+\\])", 1)
                    val jArray = JSONArray(sources)
                    for (i in 0 until jArray.length()) {
                        // Each source gets a fixed quality of 360 and the page URL as its referer.
                        linkList += LinkPlay(jArray.getString(i), label, 360, referer = pageUrl)
                    }
                } catch (cause: Exception) {
                    cause.logError()
                }
                // This runs after the try block, so the callback gets a list even on failure,
                // keeping any entries added before the exception.
                emitter.onNext(linkList)
                emitter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onLinksLoaded(it) }, { Exception(it).logError() })
    }

    interface VideoBinApi  {
        @GET
        fun fetchPage(@Url path: String, @Header("Referer") referer: String): Call<ResponseBody>

        @POST
        fun submitForm(@Url path: String, @Body body: RequestBody): Call<ResponseBody>
    }
}
