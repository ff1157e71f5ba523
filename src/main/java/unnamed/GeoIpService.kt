/*
 * Lazily builds and caches one Retrofit client for a geo-IP lookup service, which returns its
 * answer as a Gson JsonObject through an RxJava2 Observable. provideApi holds the object's lock
 * while it checks and fills the cached api, so concurrent first calls build it only once. readApi
 * and writeApi read or replace that cache, and writing null makes the next provideApi call build a
 * new client.
 */
package unnamed

import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.http.GET
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object GeoIpService {
    private var api: GeoIpApi? = null

    fun readApi(service: GeoIpService) = service.api

    fun writeApi(service: GeoIpService, api: GeoIpApi?) {
        service.api = api
    }

    fun provideApi(): GeoIpApi {
        synchronized(this) {
            if (api == null) {
                val clientBuilder = OkHttpClient.Builder().apply {
                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        // Level NONE means the interceptor is attached but records nothing.
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    addInterceptor(loggingInterceptor)
                }

                val retrofit = Retrofit.Builder().apply {
                    baseUrl("https://ip.seeip.org")
                    addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    addConverterFactory(GsonConverterFactory.create())
                    client(clientBuilder.build())
                }

                api = retrofit.build().create(GeoIpApi::class.java)
            }
            // The assertion holds because the branch above assigned api while the lock was held.
            return api!!
        }
    }

    interface GeoIpApi {
        @GET("/geoip")
        fun fetchGeoIp(): Observable<JsonObject>
    }
}
