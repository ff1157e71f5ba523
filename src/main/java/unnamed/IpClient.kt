/*
 * Lazily builds and caches one Retrofit client for an IP-lookup service whose root path returns a
 * JSON object as an RxJava Observable.
 */
package unnamed

import com.google.gson.JsonObject
import okhttp3.logging.HttpLoggingInterceptor
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

object IpClient {

    interface IpApi {
        @GET("/")
        fun fetchIp(): Observable<JsonObject>
    }

    private lateinit var api: IpApi

    /**
     * Reading before getOrCreateApi or writeApi has set the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    fun readApi(client: IpClient) = client.api

    /**
     * Passing null throws NullPointerException through the !! before anything is stored.
     */
    fun writeApi(client: IpClient, api: IpApi?) {
        client.api = api!!
    }

    fun getOrCreateApi(): IpApi {
        // The lock on the object means concurrent first callers build the client only once and all
        // get the same instance.
        synchronized(this) {
            if (!this::api.isInitialized) {
                val client = OkHttpClient.Builder()
                client.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                this.api = Retrofit.Builder()
                    .baseUrl("https://api.myip.com")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
                    .create(IpApi::class.java)
            }
            return api
        }
    }
}
