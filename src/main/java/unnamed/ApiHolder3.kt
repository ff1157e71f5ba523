package unnamed

import unnamed.OkHttpClient
import unnamed.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.Call
import unnamed.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import xyz.lorvelin.gotv.model.LinkPlay

object ApiHolder3 {

    interface Api {
        @GET
        fun getPage(@Url path: String): Call<ResponseBody>

        @POST
        fun postPage(
            @Url path: String,
            @Body body: RequestBody
        ): Call<ResponseBody>
    }

    private lateinit var api: Api

    /**
     * Synchronized so concurrent first calls build one client; later calls return the same Api.
     */
    @Synchronized
    fun provideApi(): Api {
        if (!this::api.isInitialized) {
            val builder = OkHttpClient.Builder()

            // Interceptors run in the order added, so the logging one, added last, sees requests
            // after these two.
            builder.addInterceptor(DomainInterceptor("https://streamz.vg"))
            builder.addInterceptor(RefererInterceptor("https://streamz.vg"))

            val logging = HttpLoggingInterceptor()
            // Level NONE logs nothing; raise it to trace traffic.
            logging.level = HttpLoggingInterceptor.Level.NONE
            builder.addInterceptor(logging)

            val apiBuilder = Retrofit.Builder()
            // Absolute @Url values replace this base; relative paths resolve against it.
            apiBuilder.baseUrl("https://streamz.vg")
            apiBuilder.addConverterFactory(e87.d())
            apiBuilder.client(builder.build())
            api = apiBuilder.build().create(Api::class.java)
        }
        return api
    }


    fun fetchLinks(
        originalLink: LinkPlay,
        callback: LinkCallback
    ) {
        // Lists go to LinkDelivery and failures in the chain go to ErrorLogger.
        vv5.b(LinkFetcher(originalLink))
            .o(b06.c())
            .f(fw5.a())
            .l(LinkDelivery(callback), ErrorLogger)
    }

}
