/*
 * Fetches a vidcloud9 page and turns the sources array embedded in it into playable links, which
 * are handed to a callback. provideApi lazily builds and caches one Retrofit client under a lock,
 * with its interceptors fixed to that host. loadLinks runs the request on the IO scheduler and
 * delivers the result on the Android main thread. If fetching or parsing fails, the error is
 * logged and the stream just completes, so the callback is not called at all.
 */
package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import xyz.lorvelin.gotv.model.LinkPlay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

object VidcloudClient {
    private var api: Api? = null

    @Synchronized
    fun provideApi(): Api {
        // The cached instance is returned on later calls; the synchronized method keeps concurrent
        // first calls from building two clients.
        return api ?: run {
            val httpClientBuilder = OkHttpClient.Builder().apply {
                addInterceptor(DomainInterceptor("https://vidcloud9.com"))
                addInterceptor(RefererInterceptor("https://vidcloud9.com"))
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                })
            }
            val retrofit = Retrofit.Builder().apply {
                baseUrl("https://vidcloud9.com")
                addConverterFactory(GsonConverterFactory.create())
                client(httpClientBuilder.build())
            }.build()
            retrofit.create(Api::class.java).also { api = it }
        }
    }

    interface Api {

        @GET
        fun fetchSources(
            @Url sourceId : String
        ) : Call<ResponseBody>
    }

    fun loadLinks(link : String, label : String, callback: LinkCallback) {
        Observable.create<List<LinkPlay>> {
            try {
                // The whole link is passed as @Url, so Retrofit requests it in place of a path
                // under the base URL.
                val raw = provideApi().fetchSources(link).execute().body()!!.string()
                // The page holds a JS object literal; quote its keys so it parses as JSON
                val json = raw.find("sources:(\\[.+\\])", 1, "")
                    .replace("file:", "\"file\":")
                    .replace("type:", "\"type\":")
                    .replace("label:", "\"label\":")
                    .replace("'", "\"")
                LogUtil.logMessage("VIDCLOUD9", json)
                // When no sources array is found, json is an empty string; JSONArray then throws,
                // and the catch logs the error.
                val array = JSONArray(json)
                val list = arrayListOf<LinkPlay>()
                for (i in 0 until array.length()) {
                    // Reads only the file key; the type and label values in each entry are
                    // ignored.
                    val src = array.getJSONObject(i).getString("file")
                    // Every link gets the caller's label, and the page link is used as its
                    // referer.
                    list.add(LinkPlay(link = src, label = label, referer = link))
                }
                it.onNext(list)
            } catch (e: Exception) {
                LogUtil.logError(e)
            }
            // Runs after both success and failure, so the stream always ends.
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res -> callback.onLinksLoaded(res) },
                { err -> LogUtil.logError(Exception(err)) }
            )
    }

}
