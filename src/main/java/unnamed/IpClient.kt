package unnamed

import com.google.gson.JsonObject
import okhttp3.logging.HttpLoggingInterceptor

object IpClient {

    interface IpApi {
        @n87("/")
        fun fetchIp(): vv5<JsonObject>
    }

    private lateinit var api: IpApi

    fun getOrCreateApi(): IpApi {
        synchronized(this) {
            if (!this::api.isInitialized) {
                val client = hp6.a()
                client.a(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                this.api = t77.b()
                    .c("https://api.myip.com")
                    .b(f87.f())
                    .a(e87.d())
                    .g(client.b())
                    .e()
                    .b(IpApi::class.java)
            }
            return api
        }
    }
}
