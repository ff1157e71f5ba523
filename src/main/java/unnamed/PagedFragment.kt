/*
 * Adds page counting to a list fragment that parses JSON results. The counter is kept in a Hawk
 * entry keyed by the concrete class name. onCreate restores the counter, each parsed response may
 * advance it, and onItemsLoaded stores it again. Refresh and reload reset it to 1 first.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.ListAdapter
import com.orhanobut.hawk.Hawk
import com.play.movhd.fref.R
import org.json.JSONObject
import xyz.lorvelin.gotv.api.tmdb.TmdbLoader
import xyz.lorvelin.gotv.model.Anime

abstract class PagedFragment : BaseListFragment() {
    /**
     * The key is built from the runtime class, so each subclass keeps its own page count.
     */
    private val CACHE_KEY_CUR_PAGE = javaClass.name + "_current_page"
    private var currentPage = 1
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        currentPage = Hawk.get(CACHE_KEY_CUR_PAGE, 1)
    }

    override fun onItemsLoaded(items: List<Anime>) {
        super.onItemsLoaded(items)
        Hawk.put(CACHE_KEY_CUR_PAGE, currentPage)
    }

    override fun parseResponse(data: Any?): List<Anime> = parseResponse(data as JSONObject)

    open fun parseResponse(data: JSONObject): List<Anime> {
        val totalPages = if (data.has("total_pages")) data.getInt("total_pages") else 1
        // Example: with total_pages 3, three responses move the counter 1 to 2 to 3, and it then
        // stays at 3. Without the key, it stays at 1.
        if (currentPage < totalPages) {
            currentPage++
        }
        return TmdbLoader.parseAnimeList(data)
    }
    
    override fun createAdapter(): ListAdapter<Anime, *> = AnimeAdapter()
    
    override fun getEmptyIcon(): Int = R.drawable.ic_hourglass_empty_black_48dp

    override fun getEmptyMessage(): String = requireContext().getString(R.string.no_movie)
    
    /**
     * The reset comes before super so that the reload starts again from page 1.
     */
    override fun onRefresh() {
        currentPage = 1
        super.onRefresh()
    }
    
    override fun onReload() {
        currentPage = 1
        super.onReload()
    }

    fun getCurrentPage(): Int = currentPage
}
