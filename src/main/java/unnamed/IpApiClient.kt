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

    fun readApi(o: IpApiClient) = o.api

    fun writeApi(o: IpApiClient, api: IpApi?) {
        o.api = api
    }

    /**
     * Synchronized so that concurrent first calls build one client. Later calls return the cached
     * api.
     */
    @Synchronized
    fun provideApi(): IpApi {
        return api ?: {
            val a1 = OkHttpClient.Builder()
            a1.addInterceptor(HttpLoggingInterceptor().apply {
                // The logging interceptor is installed at level NONE, so it logs nothing.
                level = HttpLoggingInterceptor.Level.NONE
            })

            val b1 = Retrofit.Builder()
            b1.baseUrl("http://ip-api.com")
            // The RxJava2 adapter is what allows fetchJson to return an Observable.
            b1.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            b1.addConverterFactory(GsonConverterFactory.create())
            b1.client(a1.build())

            val api = b1.build().create(IpApi::class.java)
            this.api = api
            api
        }()
    }

    interface IpApi {
        @GET("/json/")
        fun fetchJson(): Observable<JsonObject>
    }
}
