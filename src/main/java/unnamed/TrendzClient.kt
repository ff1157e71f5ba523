/*
 * Builds one shared Retrofit client for the Trendz service, whose search and detail calls use the
 * same path and fixed query and differ in a single parameter. Every request passes through
 * UserAgentInterceptor, which sets fixed User-Agent and Host headers. Response bodies are turned
 * into JSONObject by TrendzConverter.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import xyz.lorvelin.gotv.model.AnimeSource

object TrendzClient {

    private lateinit var api: TrendzApi

    /**
     * Read once when the object is initialised, and the Retrofit client is bound to that value.
     */
    val baseUrl = AnimeSource.TRENDZ.getUrl()

    interface TrendzApi {
        @GET("/trendz/trendz.php?javemu=false&cz02=CZ02_KEY_PLACEHOLDER&ver=1")
        fun search(@Query("fines") keyword: String, @Query("javac") validator: String = TrendzToken.generate()): Call<JSONObject>
        @GET("/trendz/trendz.php?javemu=false&cz02=CZ02_KEY_PLACEHOLDER&ver=1")
        fun detail(@Query("gotyou") detailId: String, @Query("javac") validator: String = TrendzToken.generate()): Call<JSONObject>
    }

    object UserAgentInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val newUserAgent = "Dalvik/2.1.0 (Linux; U; Android 6.0.1; D6603 Build/23.5.A.0.570)"
            val originalRequest = chain.request()
            // header() replaces any value already present for that name. The method and body are
            // copied unchanged.
            val requestWithUserAgent = originalRequest.newBuilder()
                .header("User-Agent", newUserAgent)
                .header("Host", "trendzmovie.online")
                .method(originalRequest.method, originalRequest.body).build()
            return chain.proceed(requestWithUserAgent)
        }
    }

    fun getOrCreateApi(): TrendzApi {
        synchronized(this) {
            // The client is built only on the first call under the lock, so every caller shares
            // one instance.
            if (!this::api.isInitialized) {
                val client = OkHttpClient.Builder()
                client.addInterceptor(UserAgentInterceptor)
                client.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                // TrendzConverter goes first: Gson would otherwise take the JSONObject bodies.
                this.api = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(TrendzConverter.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
                    .create(TrendzApi::class.java)
            }
            return api
        }
    }
}
