package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the requests for the site at baseUrl to the domain the settings hold for it (getDomain),
 * keeping path and query. With enabled false, requests go out unchanged.
 */
class DomainInterceptor(private val baseUrl: String, private val enabled: Boolean = true) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val domain = getDomain(baseUrl)
        if (!enabled || domain == baseUrl || request.url.host != baseUrl.toHttpUrl().host) {
            return chain.proceed(request)
        }
        val target = domain.toHttpUrl()
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
