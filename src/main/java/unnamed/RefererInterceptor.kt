package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives each request without a Referer header the site's own address as its referer.
 */
class RefererInterceptor(private val referer: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Referer") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Referer", referer).build())
    }
}
