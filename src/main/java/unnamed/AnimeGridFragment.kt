/*
 * Backs a grid of Anime items whose load step emits one empty list and then completes. Empty
 * state, refresh and search are switched off. Each parsed response goes through filterItems, which
 * subclasses may override and which returns its input unchanged by default.
 */
package unnamed

import androidx.recyclerview.widget.ListAdapter
import io.reactivex.Observable
import xyz.lorvelin.gotv.model.Anime

abstract class AnimeGridFragment : BaseListFragment() {
    override fun createAdapter(): ListAdapter<Anime, *> = AnimeAdapter()
    
    override fun loadItems(): Observable<List<Anime>> {
        return Observable.create { emitter -> 
            emitter.onNext(mutableListOf())
            emitter.onComplete()
        }
    }

    override fun isEmptyStateShown() = false
    override fun isRefreshEnabled() = false
    override fun isSearchEnabled() = false

    override fun parseResponse(data: Any?): List<Anime> {
        // The cast checks only that data is a List; element types are not checked at runtime here.
        val items = data as List<Anime>
        return filterItems(items)
    }
    
    open fun filterItems(data: List<Anime>): List<Anime> {
        return data
    }

    override fun onItemsLoaded(items: List<Anime>) {
        
    }
}
