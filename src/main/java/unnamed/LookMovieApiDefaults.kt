/*
 * Lets Kotlin callers leave out the Referer. Each wrapper forwards its arguments to the
 * LookMovieApi method of the same name and returns that Call without running it, so the caller
 * still chooses execute or enqueue.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Wrappers that default the Referer header to LookMovieClient.baseUrl.
 */
object LookMovieApiDefaults {
    fun fetchPage(
        api: LookMovieClient.LookMovieApi,
        url: String,
        referer: String = LookMovieClient.baseUrl
    ): Call<ResponseBody> = api.fetchPage(url, referer)

    fun fetchMovie(
        api: LookMovieClient.LookMovieApi,
        movieId: String,
        referer: String = LookMovieClient.baseUrl
    ): Call<ResponseBody> = api.fetchMovie(movieId, referer)

    fun fetchShow(
        api: LookMovieClient.LookMovieApi,
        slug: String,
        referer: String = LookMovieClient.baseUrl
    ): Call<ResponseBody> = api.fetchShow(slug, referer)

    /**
     * type becomes the {type} path segment, so "movies" requests /api/v1/movies/search/.
     */
    fun search(
        api: LookMovieClient.LookMovieApi,
        type: String,
        keyword: String,
        referer: String = LookMovieClient.baseUrl
    ): Call<ResponseBody> = api.search(type, keyword, referer)
}
