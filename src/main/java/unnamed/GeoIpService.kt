package unnamed

import com.google.gson.JsonObject
import unnamed.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.http.GET

object GeoIpService {
    private var api: GeoIpApi? = null

    /**
     * The API is built once under the object lock, so concurrent first calls cannot create two
     * clients; later calls return the cached one.
     */
    fun provideApi(): GeoIpApi {
        synchronized(this) {
            if (api == null) {
                val clientBuilder = OkHttpClient.Builder().apply {
                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        // Level NONE keeps the interceptor in the chain but logs nothing.
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    addInterceptor(loggingInterceptor)
                }

                val retrofit = t77.b().apply {
                    c("https://ip.seeip.org")
                    b(f87.f())
                    a(e87.d())
                    g(clientBuilder.build())
                }

                api = retrofit.e().b(GeoIpApi::class.java)
            }
            return api!!
        }
    }

    interface GeoIpApi {
        @GET("/geoip")
        fun fetchGeoIp(): vv5<JsonObject>
    }
}
