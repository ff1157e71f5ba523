/*
 * Retrofit endpoints for Mixdrop: a GET of an embed page and a POST of a form body, both aimed at
 * a caller-supplied URL.
 */
package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface MixdropApi {
    @GET
    fun fetchEmbed(@Url path: String): Call<ResponseBody>

    @POST
    fun postForm(
        @Url path: String,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
