/*
 * Wraps a Retrofit API whose calls return raw bodies as RxJava observables, maps each body to a
 * JSONObject, and caches one client per base address.
 */
package unnamed

import io.reactivex.Observable
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * TMDB v3 movie lists as JSON, from the address getTmdbBaseUrl() holds.
 */
class TmdbClient private constructor(val baseUrl: String) {
    interface Api {
        /**
         * Relative paths append to the base URL's path, which Retrofit requires to end in a slash,
         * e.g. .../3/ gives .../3/discover/movie.
         */
        @GET("discover/movie")
        fun discover(
            @Query("with_genres") genreId: String, @Query("api_key") apiKey: String,
            @Query("language") language: String, @Query("page") page: Int
        ): Observable<ResponseBody>

        @GET("collection/{id}")
        fun collection(
            @Path("id") id: String, @Query("api_key") apiKey: String, @Query("language") language: String
        ): Observable<ResponseBody>
    }

    private val api = Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Api::class.java)

    /**
     * The body is read and parsed inside map, so invalid JSON reaches subscribers as onError.
     */
    fun getMoviesByGenre(genreId: String, apiKey: String, language: String, page: Int): Observable<JSONObject> =
        api.discover(genreId, apiKey, language, page).map { JSONObject(it.string()) }

    fun getCollectionMovies(id: String, apiKey: String, language: String): Observable<JSONObject> =
        api.collection(id, apiKey, language).map { JSONObject(it.string()) }

    companion object {
        private var instance: TmdbClient? = null

        // Built again when the address setting changed.
        @Synchronized
        fun getInstance(): TmdbClient {
            val url = getTmdbBaseUrl()
            // On the first call instance is null, so the safe call yields null, which differs from
            // any url and builds the client.
            if (instance?.baseUrl != url) instance = TmdbClient(url)
            return instance!!
        }
    }
}
