/*
 * Shows the movies of one TMDB collection as a single unpaged list through PagedFragment. The
 * Collection is read lazily from the arguments that newInstance sets. Its id selects the request
 * and is added to the cache key, so each collection is cached on its own.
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
import xyz.lorvelin.gotv.model.Collection

class MovieByCollectionFragment : PagedFragment() {
    /**
     * The `!!` throws on first access if the fragment was created without arguments.
     */
    private val collection: Collection? by lazy {
        arguments!!.getParcelable<Collection>("collection")
    }

    /**
     * With paging off, requestPage sends no page number.
     */
    override fun isPagingEnabled(): Boolean = false

    override fun getCacheKey(): String {
        return super.getCacheKey() + collection!!.id
    }

    override fun requestPage(): Observable<JSONObject> {
        return TmdbClient.getInstance()
            .getCollectionMovies(collection!!.id, AppConfig.tmdbApiKey, getLocale())
    }

    companion object {
        fun newInstance(collection: Collection): Fragment {
            val fragment = MovieByCollectionFragment()
            val bundle = Bundle()
            bundle.putParcelable("collection", collection)
            fragment.arguments = bundle
            return fragment
        }
    }
}
