package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import xyz.lorvelin.gotv.model.AnimeSource

object TrendzClient {

    private lateinit var api: TrendzApi

    val baseUrl = AnimeSource.TRENDZ.getUrl()

    interface TrendzApi {
        @n87("/trendz/trendz.php?javemu=false&cz02=CZ02_KEY_PLACEHOLDER&ver=1")
        fun search(@b97("fines") fines: String, @b97("javac") validator: String = TrendzToken.generate()): e77<JSONObject>
        @n87("/trendz/trendz.php?javemu=false&cz02=CZ02_KEY_PLACEHOLDER&ver=1")
        fun detail(@b97("gotyou") detailId: String, @b97("javac") validator: String = TrendzToken.generate()): e77<JSONObject>
    }

    object UserAgentInterceptor : dp6 {
        override fun a(chain: dp6.a): kp6 {
            val newUserAgent = "Dalvik/2.1.0 (Linux; U; Android 6.0.1; D6603 Build/23.5.A.0.570)"
            val originalRequest = chain.d()
            val requestWithUserAgent = originalRequest.i()
                .d("User-Agent", newUserAgent)
                .d("Host", "trendzmovie.online")
                .f(originalRequest.h(), originalRequest.a()).b()
            return chain.a(requestWithUserAgent)
        }
    }

    fun getOrCreateApi(): TrendzApi {
        synchronized(this) {
            if (!this::api.isInitialized) {
                val client = hp6.a()
                client.a(UserAgentInterceptor)
                client.a(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                this.api = t77.b()
                    .c(baseUrl)
                    .a(e87.d())
                    .b(TrendzConverter.create())
                    .g(client.b())
                    .e()
                    .b(TrendzApi::class.java)
            }
            return api
        }
    }
}
