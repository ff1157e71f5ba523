/*
 * Base of the title-grid screens: subclasses give the request, the parsing, the adapter and the
 * empty-state icon and text. onViewCreated shows the list kept in Hawk under getCacheKey(), or
 * starts a load when none is kept. A load runs on the io scheduler, appends only titles not yet
 * listed, saves the whole list and redraws through show(). Scrolling to the end loads again unless
 * a load is running or the last page added nothing. disposable holds one subscription at a time.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.play.movhd.fref.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import xyz.lorvelin.gotv.model.Anime

/**
 * A grid of titles: loadItems() is fetched off the main thread, parseResponse() turns each emission
 * into titles, which are appended, shown and kept in Hawk under getCacheKey(). A kept list is shown
 * again instead of loading; reaching the list's end loads the next page while paging is enabled.
 */
abstract class BaseListFragment : BaseFragment() {
    /**
     * Lives as long as the fragment instance, so a recreated view shows these titles without
     * reading Hawk.
     */
    private val items = mutableListOf<Anime>()
    private lateinit var adapter: ListAdapter<Anime, *>
    private var disposable: Disposable? = null
    /**
     * Set from subscribe until the first emission or an error; the scroll listener checks it
     * before starting another load.
     */
    private var loading = false
    // Set when a page brought no title that isn't listed already.
    private var endReached = false

    override fun getLayoutId(): Int = R.layout.fragment_list

    abstract fun getEmptyIcon(): Int

    abstract fun getEmptyMessage(): String

    abstract fun createAdapter(): ListAdapter<Anime, *>

    abstract fun parseResponse(data: Any?): List<Anime>

    /**
     * Subclasses override this or requestPage(); the default requestPage() completes without
     * emitting.
     */
    open fun loadItems(): Observable<*> = requestPage()

    open fun requestPage(): Observable<*> = Observable.empty<Any>()

    open fun onItemsLoaded(items: List<Anime>) {
    }

    open fun isPagingEnabled(): Boolean = true

    open fun getCacheKey(): String = javaClass.name

    open fun isEmptyStateShown(): Boolean = true

    open fun isRefreshEnabled(): Boolean = true

    open fun isSearchEnabled(): Boolean = false

    open fun findViewCached(id: Int): View? = view?.findViewById(id)

    open fun clearViews() {
    }

    open fun onRefresh() = load(true)

    open fun onReload() = load(true)

    fun reload() = load(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = createAdapter()
        val listView = view.findViewById<RecyclerView>(R.id.listView)
        listView.layoutManager = GridLayoutManager(requireContext(), 3)
        listView.adapter = adapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the last row is fully shown, so each scroll
                // event at the end can start a load.
                if (isPagingEnabled() && !loading && !endReached && !recyclerView.canScrollVertically(1)) {
                    load(false)
                }
            }
        })
        view.findViewById<View>(R.id.emptyView).setOnClickListener { onReload() }
        if (items.isEmpty()) {
            // Hawk.get returns the empty default when nothing is stored under the key.
            items.addAll(Hawk.get(getCacheKey(), emptyList<Anime>()))
        }
        if (items.isEmpty()) load(false) else show()
    }

    private fun load(replace: Boolean) {
        // A paging load gives way to one already running; a replacing load goes ahead and cancels
        // it.
        if (loading && !replace) return
        // Disposing stops the earlier request's callbacks, so its page cannot be appended after a
        // replacing load cleared the list.
        disposable?.dispose()
        loading = true
        disposable = (loadItems() as Observable<Any?>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                loading = false
                if (replace) items.clear()
                // Uses Anime equality: a page of 20 with 5 already listed adds 15.
                val fresh = parseResponse(data).filter { it !in items }
                // An empty or all-duplicate page stops paging until a later load brings new
                // titles.
                endReached = fresh.isEmpty()
                items.addAll(fresh)
                // Stores every page loaded so far, so the next restore from Hawk shows them all.
                Hawk.put(getCacheKey(), items)
                show()
                onItemsLoaded(fresh)
            }, {
                loading = false
                it.logError()
                show()
            })
    }

    private fun show() {
        // A result that arrives after the view is gone still updates items and the cache, but
        // nothing is drawn.
        val view = view ?: return
        // Submits a copy, since ListAdapter diffs against the list it was given and later appends
        // to items would change that list.
        adapter.submitList(items.toList())
        val empty = items.isEmpty() && isEmptyStateShown()
        view.findViewById<View>(R.id.emptyView).visibility = if (empty) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.emptyIcon).setImageResource(getEmptyIcon())
        view.findViewById<TextView>(R.id.emptyMessage).text = getEmptyMessage()
    }

    override fun onDestroy() {
        // Disposing here, not when the view is destroyed, lets a request finish while the view is
        // gone; show() then returns early.
        disposable?.dispose()
        super.onDestroy()
    }
}
