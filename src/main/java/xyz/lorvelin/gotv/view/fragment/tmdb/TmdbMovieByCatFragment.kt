/*
 * Lists the TMDB movies of one genre page by page through PagedFragment. The genre id comes from
 * the "genre_id" argument that newInstance sets, and it is read lazily on first use. The id
 * selects the request and is added to the base cache key, so each genre keeps its own cache.
 */
package xyz.lorvelin.gotv.view.fragment.tmdb

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import org.json.JSONObject
import unnamed.AppConfig
import unnamed.PagedFragment
import unnamed.TmdbClient
import unnamed.getLocale

class TmdbMovieByCatFragment : PagedFragment() {
    /**
     * Both `!!` throw on first access if the arguments or the "genre_id" entry are missing.
     */
    private val genreId: String by lazy {
        arguments!!.getString("genre_id")!!
    }

    override fun getCacheKey(): String {
        return super.getCacheKey() + genreId
    }

    /**
     * The current page is passed, so each call loads the page that paging has reached.
     */
    override fun requestPage(): Observable<JSONObject> {
        return TmdbClient.getInstance()
            .getMoviesByGenre(genreId, AppConfig.tmdbApiKey, getLocale(), getCurrentPage())
    }

    companion object {
        fun newInstance(genreId: String): Fragment {
            val fragment = TmdbMovieByCatFragment()
            val bundle = Bundle()
            bundle.putString("genre_id", genreId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
