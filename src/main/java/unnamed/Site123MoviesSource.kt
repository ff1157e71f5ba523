/*
 * Builds a Retrofit client once, on first use, for the SITE_123MOVIES url, and declares its
 * endpoints: a page fetch by full URL, a title search by path segment, and two posts carrying a
 * request body. Every request passes through the domain and referer interceptors, and each
 * endpoint defaults its Referer header, and on posts also Origin, to the base URL.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

import xyz.lorvelin.gotv.model.AnimeSource

object Site123MoviesSource {
  /**
   * Recomputed on each read but always yields BASE_URL, which is fixed once from the source's url
   * when the object initialises.
   */
  val baseUrl get() = BASE_URL

  lateinit var api: Api

  /**
   * Synchronized so concurrent first calls build the client only once; later calls return the
   * cached api.
   */
  @Synchronized
  fun getOrCreateApi(): Api {
    if (!this::api.isInitialized) {
      val domain: String = baseUrl
      val builder = OkHttpClient.Builder()
      builder.addInterceptor(DomainInterceptor(domain))
      builder.addInterceptor(RefererInterceptor(domain))
      val loggerInterceptor = HttpLoggingInterceptor()
      // Level NONE keeps the logging interceptor in the chain while it logs nothing.
      loggerInterceptor.level = HttpLoggingInterceptor.Level.NONE
      builder.addInterceptor(loggerInterceptor)
      val client = builder.build()
      val retrofitBuilder = Retrofit.Builder()
      retrofitBuilder.baseUrl(domain)
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
      retrofitBuilder.client(client)
      val retrofit = retrofitBuilder.build()
      api = retrofit.create(Api::class.java)
    }
    return api
  }

  interface Api {
    @GET
    fun fetchEpisodePage(
      @Url url: String,
      @Header("Referer") referer: String = baseUrl
    ): Call<ResponseBody>

    /**
     * The search term is placed into the path, so a term of "abc" requests /live/abc on the base
     * URL.
     */
    @GET("/live/{s}")
    fun searchTitles(
      @Path("s") s: String,
      @Header("Referer") referer: String = baseUrl
    ): Call<ResponseBody>

    @POST("/player/")
    fun postEpisodeLink(
      @Body body: RequestBody,
      @Header("Referer") referer: String = baseUrl,
      @Header("Origin") origin: String = baseUrl
    ): Call<ResponseBody>

    @POST("/ajax/episode/info/")
    fun fetchEpisodes(
      @Body body: RequestBody,
      @Header("Referer") referer: String = baseUrl,
      @Header("Origin") origin: String = baseUrl
    ): Call<ResponseBody>
  }

  private val BASE_URL = AnimeSource.SITE_123MOVIES.url
}
