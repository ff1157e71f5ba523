/*
 * Lazily builds and caches one Retrofit client for an IP lookup service, exposing its JSON
 * endpoint as an RxJava Observable of a Gson object.
 */
package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

internal object IpApiClient {
    private var api: IpApi? = null

    fun readApi(client: IpApiClient) = client.api

    /**
     * Replaces the cached instance; passing null makes the next provideApi call build a new one.
     */
    fun writeApi(client: IpApiClient, api: IpApi?) {
        client.api = api
    }

    @Synchronized
    fun provideApi(): IpApi {
        // @Synchronized keeps concurrent first calls from creating two clients; the lambda runs
        // only while api is null.
        return api ?: {
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })

            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl("http://ip-api.com")
            // This adapter lets fetchJson return an Observable instead of a Call.
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
            retrofitBuilder.client(clientBuilder.build())

            val api = retrofitBuilder.build().create(IpApi::class.java)
            this.api = api
            api
        }()
    }

    interface IpApi {
        @GET("/json/")
        fun fetchJson(): Observable<JsonObject>
    }
}
