/*
 * Wraps two PubfilmApi calls so callers may omit the Referer. It then defaults to
 * PubfilmClient.baseUrl.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Call

object PubfilmApiDefaults {
    fun pageSync(
        api: PubfilmApi,
        path: String,
        referer: String = PubfilmClient.baseUrl
    ): Call<ResponseBody> = api.pageSync(path, referer)

    fun search(
        api: PubfilmApi,
        keyword: String,
        referer: String = PubfilmClient.baseUrl
    ): Call<ResponseBody> = api.search(keyword, referer)
}
