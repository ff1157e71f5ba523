package unnamed

import com.google.gson.JsonObject
import unnamed.Observable
import unnamed.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import unnamed.GsonConverterFactory
import retrofit2.http.GET

internal object IpApiClient {
    private var api: IpApi? = null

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
            b1.baseUrl("http://ip-api.col")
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
