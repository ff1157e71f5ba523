/*
 * Retrofit endpoints for the Pubfilm site, each sending an explicit Referer header. One GETs any
 * page, one searches the root with the s query parameter, and one POSTs a body to the WordPress
 * admin-ajax path, marked as an XMLHttpRequest.
 */
package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface PubfilmApi {
    @GET
    fun pageSync(
        @Url path: String,
        @Header("Referer") referer: String
    ): Call<ResponseBody>

    @GET("/")
    fun search(
        @Query("s") keyword: String,
        @Header("Referer") referer: String
    ): Call<ResponseBody>

    @Headers("X-Requested-With: XMLHttpRequest")
    @POST("/wp-admin/admin-ajax.php")
    fun postAjax(
        @Body body: RequestBody,
        @Header("Referer") referer: String
    ): Call<ResponseBody>
}
