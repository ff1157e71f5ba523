/*
 * Shows an anime's episodes grouped by season, with a horizontal strip of seasons above a grid of
 * the episodes in the chosen season. The Anime is put into the arguments by newInstance and read
 * in onCreate. showSeasons runs when the view is created and again on each CHANGED_CURRENT_EPISODE
 * bus event. Each run selects the season of the last watched episode recorded in AnimeDatabase.
 * Picking a season stores it in `season` and rebuilds the grid from getEpisodesInSeason, and
 * tapping an episode passes its id to the host when the host implements OnEpisodeSelectedListener.
 * The bus subscription lasts from onAttach until onDestroy.
 */
package xyz.lorvelin.gotv.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.play.movhd.fref.R
import kotlinx.android.synthetic.main.fragment_choose_episode.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AnimeDatabase
import unnamed.BaseFragment
import unnamed.EpisodeAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.SeasonAdapter
import xyz.lorvelin.gotv.bus.BusEvent
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.Episode

class ChooseEpisodeFragment : BaseFragment() {
    private lateinit var anime: Anime
    private var season = 1
    private var listener: OnEpisodeSelectedListener? = null

    // Season of the last watched episode, 0 if none matches
    fun getCurrentSeason(): Int {
        // The stored last-watched value is compared with episode.url, not with any other episode
        // field.
        val db = AnimeDatabase.getInstance(requireContext())
        val episodeId = db.getLastWatched(anime.id)

        for (episode in anime.episodes) {
            if (episode.url == episodeId) {
                return episode.seasonNum
            }
        }

        return 0
    }

    /**
     * Keeps the order of anime.episodes; empty when no episode has seasonNum equal to the selected season.
     */
    private fun getEpisodesInSeason() : List<Episode> {
        val episodes = mutableListOf<Episode>()
        for (episode in anime.episodes) {
            if (episode.seasonNum == season) {
                episodes.add(episode)
            }
        }
        return episodes
    }

    /**
     * Distinct seasonNum values in first-seen order, so the season strip follows episode order rather
     * than numeric order.
     */
    fun getSeasonNumbers(): List<Int> {
        val seasons = mutableListOf<Int>()
        for (episode in anime.episodes) {
            // For example, seasonNum values 2, 1, 2 give [2, 1], because the second 2 is already
            // in the list.
            if (seasons.indexOf(episode.seasonNum) == -1) {
                seasons.add(episode.seasonNum)
            }
        }
        return seasons
    }

    /**
     * Runs again on every CHANGED_CURRENT_EPISODE event while the view exists, resetting the
     * selection to the last watched season.
     */
    fun showSeasons() {
        // Any season chosen earlier is overwritten here, and it becomes 0 when no episode matches
        // the last-watched value.
        season = getCurrentSeason()
        val seasons = getSeasonNumbers()
        val adapter = SeasonAdapter(seasons, season)
        adapter.setOnSeasonChangeListener {
            season = it

            // The grid's adapter is rebuilt only when a season is picked, and the season passed to
            // the adapter here is the one the callback just stored in `season`.
            episodesView.adapter = EpisodeAdapter(requireContext(), anime.id, getEpisodesInSeason()) {
                if (listener != null) {
                    listener?.onEpisodeSelected(it)
                }
            }
            episodesView.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.number_column_episode_player))
            // The old spacing decoration is removed first, so repeated season changes do not stack
            // their offsets.
            if (episodesView.itemDecorationCount > 0) {
                episodesView.removeItemDecorationAt(0)
            }
            episodesView.addItemDecoration(GridSpacingItemDecoration(resources.getInteger(R.integer.number_column_episode_player), resources.getDimensionPixelOffset(R.dimen.item_episode_space_player)))
            episodesView.setHasFixedSize(false)
        }
        seasonsView.adapter = adapter
        seasonsView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // With one season or none, the strip is hidden and only the episode grid stays visible.
        seasonsView.visibility = if (seasons.size > 1) View.VISIBLE else View.GONE
    }

    interface OnEpisodeSelectedListener {
        fun onEpisodeSelected(id: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The subscription outlives the view, which is why onEvent checks `view` before
        // rebuilding.
        EventBus.getDefault().register(this)

        // If the host does not implement the interface, listener stays null and episode taps do
        // nothing.
        if (context is OnEpisodeSelectedListener) {
            this.listener = context
        }
    }

    @Subscribe
    fun onEvent(action: BusEvent) {
        if (action == BusEvent.CHANGED_CURRENT_EPISODE && view != null) {
            showSeasons()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_choose_episode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showSeasons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Anime must be set under "anime", as newInstance does, and the `!!` throws if it is
        // missing.
        anime = requireArguments().getParcelable<Anime>("anime")!!
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        fun newInstance(anime: Anime): Fragment {
            val fragment = ChooseEpisodeFragment()
            val args = Bundle()
            args.putParcelable("anime", anime)
            fragment.arguments = args
            return fragment
        }
    }
}
