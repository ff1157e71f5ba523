/*
 * Delegates to the given YesMoviesApi; the default argument lets callers leave out the referer,
 * which is read from YesMoviesClient.baseUrl at each call.
 */
package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Wrappers that default the Referer header to YesMoviesClient.baseUrl.
 */
object YesMoviesApiDefaults {
    fun fetchPage(
        api: YesMoviesClient.YesMoviesApi,
        url: String,
        referer: String = YesMoviesClient.baseUrl
    ): Call<ResponseBody> = api.fetchPage(url, referer)

    fun searchPage(
        api: YesMoviesClient.YesMoviesApi,
        body: RequestBody,
        referer: String = YesMoviesClient.baseUrl
    ): Call<ResponseBody> = api.searchPage(body, referer)
}
