package unnamed

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A movie site's Retrofit API, built as the site clients build theirs: requests go to the site's
 * domain setting with the site as referer, and nothing is logged.
 */
fun <T> createSiteApi(baseUrl: String, service: Class<T>): T {
    val builder = OkHttpClient.Builder()
    builder.addInterceptor(DomainInterceptor(baseUrl))
    builder.addInterceptor(RefererInterceptor(baseUrl))
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.NONE
    builder.addInterceptor(logging)
    val retrofit = Retrofit.Builder()
    retrofit.baseUrl(baseUrl)
    retrofit.addConverterFactory(GsonConverterFactory.create())
    retrofit.client(builder.build())
    return retrofit.build().create(service)
}
