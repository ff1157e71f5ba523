/*
 * Scrapes a playable video link from a page on the streamtape host. fetchLinks fetches the given
 * LinkPlay by GET or form POST on a background thread, searches the HTML for a quoted script
 * fragment, cleans it into a URL and hands the result to a LinkCallback. The Retrofit api is built
 * lazily and cached. Exceptions during scraping are logged and still produce a list, so the
 * callback gets an empty list when no link is found.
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
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

import xyz.lorvelin.gotv.model.LinkPlay

object StreamTapeClient {
  private lateinit var api: Api

  /**
   * Synchronized so the client is built once; each request then goes through the streamtape domain
   * and referer interceptors, with logging set to NONE.
   */
  @Synchronized
  fun getOrCreateApi(): Api {
    if (!this::api.isInitialized) {
      val builder = OkHttpClient.Builder()
      builder.addInterceptor(DomainInterceptor("https://streamtape.xyz"))
      builder.addInterceptor(RefererInterceptor("https://streamtape.xyz"))
      val loggerInterceptor = HttpLoggingInterceptor()
      loggerInterceptor.level = HttpLoggingInterceptor.Level.NONE
      builder.addInterceptor(loggerInterceptor)
      val client = builder.build()
      val retrofitBuilder = Retrofit.Builder()
      retrofitBuilder.baseUrl("https://streamtape.xyz")
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
      retrofitBuilder.client(client)
      val retrofit = retrofitBuilder.build()
      api = retrofit.create(Api::class.java)
    }
    return api
  }

  fun fetchLinks(originalLink: LinkPlay, callback: LinkCallback) {
    // Scraping runs on the io scheduler; the callback is always invoked on the Android main
    // thread.
    Observable.create(LinkScraper(originalLink))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(LinkResultConsumer(callback), ErrorConsumer)
  }

  /**
   * Runs per subscription on the io scheduler, so the blocking execute() calls below stay off the
   * main thread.
   */
  private class LinkScraper(
    private val originalLink: LinkPlay
  ) : ObservableOnSubscribe<List<LinkPlay>> {
    override fun subscribe(emitter: ObservableEmitter<List<LinkPlay>>) {
      val extractedLinks = arrayListOf<LinkPlay>()
      try {
        val url = originalLink.link
        val referer = originalLink.referer
        // Only the exact lowercase method "get" uses GET; any other value posts postData as a form
        // body without a Referer.
        val request = if (originalLink.method == "get") {
          getOrCreateApi().getPage(url, referer).execute()
        } else {
          val body = RegexUtils.toFormBody(originalLink.postData)
          getOrCreateApi().postPage(url, body).execute()
        }
        // A missing body throws here and lands in the catch below, leaving the list empty.
        val response: ResponseBody = request.body()!!
        // The URL of the request that produced the response supplies the domain used for
        // root-relative links below.
        val baseUrl = request.raw().request.url.toUrl()
        val pageDomain = RegexUtils.findDomain(baseUrl.toString())
        val html = response.string()
        // Group 1 is the text up to the next '<' after a double quote that follows innerHTML later
        // on the same line as eolink.
        val linkRegex = "eolink.+innerHTML[^\"]+\"([^<]+)"
        val linkParts = RegexUtils.findGroup(html, linkRegex, 1)
        // Joins concatenated pieces by removing plus signs with one whitespace character on each
        // side, then quotes and semicolons; for example "//a.b/x" + '?id=1'; becomes //a.b/x?id=1.
        val videoLink = linkParts.replace(Regex("\\s\\+\\s"), "")
          .replace("\"", "")
          .replace("'", "")
          .replace(";", "")
        if (videoLink.isNotEmpty()) {
          // Protocol-relative links get https, root-relative ones are prefixed with pageDomain,
          // and anything else is kept as it is.
          val videoUrl = when {
            videoLink.startsWith("//") -> "https:$videoLink"
            videoLink.startsWith("/") -> "$pageDomain$videoLink"
            else -> videoLink
          }
          extractedLinks.add(
            LinkPlay(
              videoUrl,
              url = url,
              referer = referer
            )
          )
        }

      } catch (e: Exception) {
        logError(e)
      }
      // Emitted outside the try, so the subscriber receives one list and completion even after a
      // caught exception.
      emitter.onNext(extractedLinks)
      emitter.onComplete()
    }
  }

  /**
   * Forwards the scraped list to the callback, which runs on the main thread because of observeOn
   * in fetchLinks.
   */
  private class LinkResultConsumer(
    private val callback: LinkCallback
  ) : Consumer<List<LinkPlay>> {
    override fun accept(list: List<LinkPlay>) {
      callback.onLinksLoaded(list)
    }
  }

  /**
   * Logs any error the stream signals, wrapping it in an Exception because logError takes only
   * Exception.
   */
  private object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
      logError(Exception(e))
    }
  }

  /**
   * Both calls take a full URL that overrides the base URL; only getPage sends a Referer header of
   * its own.
   */
  interface Api {
    @GET
    fun getPage(
      @Url url: String,
      @Header("Referer") referer: String
    ): Call<ResponseBody>

    @POST
    fun postPage(
      @Url url: String,
      @Body body: RequestBody
    ): Call<ResponseBody>
  }
}
