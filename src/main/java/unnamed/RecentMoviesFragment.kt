/*
 * Grid fragment listing recently watched movies from the anime database. loadItems emits a single
 * list when subscribed and then completes, and onResume calls reload, so the grid refreshes each
 * time the fragment comes back. It also caches view lookups by id.
 */
package unnamed

import android.view.View
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import com.play.movhd.fref.R

import xyz.lorvelin.gotv.model.Anime

class RecentMoviesFragment : AnimeGridFragment() {

    override fun getEmptyIcon(): Int {
        return R.drawable.ic_playlist_play_black_48dp
    }

    override fun getEmptyMessage(): String {
        // Throws if the fragment is not attached to a context.
        return context!!.getString(R.string.no_movie_recent)
    }

    override fun loadItems(): Observable<List<Anime>> {
        return Observable.create(object : ObservableOnSubscribe<List<Anime>> {
            override fun subscribe(emitter: ObservableEmitter<List<Anime>>) {
                val database = AnimeDatabase.getInstance(context!!)
                emitter.onNext(database.getRecentMovies())
                emitter.onComplete()
            }
        })
    }

    private var viewsById: HashMap<Int, View?>? = null

    override fun findViewCached(id: Int): View? {
        val cache = viewsById ?: HashMap<Int, View?>().also { viewsById = it }
        // Returning null from inside getOrPut exits the whole method without caching. Because
        // getOrPut treats a stored null as absent, ids not found are looked up again on each call.
        return cache.getOrPut(id) {
            val v = view ?: return null
            v.findViewById(id)
        }
    }

    override fun clearViews() {
        viewsById?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped before the view is
        // created again.
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        reload()
    }
}
