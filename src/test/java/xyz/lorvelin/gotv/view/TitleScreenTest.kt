/*
 * Drives TitleActivity against locally served source pages, with the searched sources limited
 * through setSourceSearch before each screen opens. Opening a title searches the configured
 * sources by name, builds the season strip and episode buttons, and marks the last watched episode
 * stored in AnimeDatabase. Clicking an episode resolves its links through the host's page, stores
 * it as last watched and lists the results. Clicking a listed link starts a view intent. A final
 * test checks that an episode-change event sent before the fragment's view exists is applied once
 * the view is created.
 */
package xyz.lorvelin.gotv.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.play.movhd.fref.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AnimeDatabase
import unnamed.setSourceSearch
import unnamed.siteServer
import unnamed.waitFor
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.bus.BusEvent
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.view.fragment.ChooseEpisodeFragment

@RunWith(RobolectricTestRunner::class)
class TitleScreenTest {
    /**
     * Sends the title as a TMDB movie URL with its id under the "anime" extra.
     */
    private fun open(id: String, name: String): TitleActivity {
        val anime = Anime("https://api.themoviedb.org/3/movie/$id", name, id = id)
        val intent = Intent(RuntimeEnvironment.getApplication(), TitleActivity::class.java).putExtra("anime", anime)
        return Robolectric.buildActivity(TitleActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the episode list has an adapter, then reads the buttons of attached rows only.
     */
    private fun buttons(activity: TitleActivity): List<Button> {
        waitFor { activity.findViewById<RecyclerView>(R.id.episodesView)?.adapter != null }
        val episodes = activity.findViewById<RecyclerView>(R.id.episodesView)
        return (0 until episodes.childCount).map { episodes.getChildAt(it).findViewById(R.id.episode) }
    }

    @Test
    fun showsTheSourcesSeasonsAndEpisodesMarksTheLastWatchedAndListsThePickedEpisodesResolvedLinks() {
        // LosMovies finds the show; its episodes are Vidoza embeds, whose pages give the video.
        val embed = { n: Int -> "https://vidoza.net/embed-$n.html" }
        // Headings pair with tables by position, so (1,1) gets embed 1, (1,2) embed 2 and (2,1)
        // embed 3.
        val heading = { s: Int, e: Int -> "<h3>Season $s Serie $e</h3>" }
        val table = { n: Int -> """<table class="tableLinks"><tr><td class="linkHiddenUrl">${embed(n)}</td></tr></table>""" }
        siteServer(AnimeSource.LOSMOVIES,
            "/search?q=Heat" to """<div class="showEntityMovie"><div class="showRowImage"><a href="/watch-heat"></a></div><h4 class="showRowName">Heat</h4><div class="movieTV"></div></div>""",
            "/watch-heat" to """<div class="showEntityFullMovie"><div class="showRowRelease">Released 1995</div></div>
                <div class="season">${heading(1, 1)}${heading(1, 2)}${heading(2, 1)}${table(1)}${table(2)}${table(3)}</div>""")
        // Only embed 2's page is served, because that is the only episode whose links get
        // resolved.
        siteServer("https://vidoza.net", "/embed-2.html" to """<video id="player"><source src="https://v.to/2.mp4"></video>""")
        setSourceSearch(listOf(AnimeSource.LOSMOVIES))
        // Stores embed 3 as last watched for id "7", which is season 2's only episode.
        AnimeDatabase.getInstance(RuntimeEnvironment.getApplication()).setLastWatched("7", embed(3))

        val activity = open("7", "Heat")
        fun buttons() = buttons(activity)
        // An episode counts as marked when its background was created from bg_last_episode.
        fun marked() = buttons().map { shadowOf(it.background).createdFromResId == R.drawable.bg_last_episode }

        // The strip opens on the last watched episode's season.
        assertEquals(listOf(true), marked())
        val seasons = activity.findViewById<RecyclerView>(R.id.seasonsView)
        assertEquals(View.VISIBLE, seasons.visibility)
        assertEquals(listOf("Season 1", "Season 2"), (0 until seasons.childCount).map { (seasons.getChildAt(it) as TextView).text })
        // Picking season 1 shows its two episodes, numbered 1 and 2.
        seasons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1", "2"), buttons().map { it.text })

        buttons()[1].performClick()
        val links = activity.findViewById<ListView>(R.id.linksView)
        waitFor { links.count == 1 }
        // Picking an episode makes it the last watched one, so the mark moves to the second
        // button.
        assertEquals(embed(2), AnimeDatabase.getInstance(activity).getLastWatched("7"))
        assertEquals(listOf(false, true), marked())
        // Each list item is the link's label, a space, then the resolved video URL.
        assertEquals("[LOS][Vidoza] https://v.to/2.mp4", links.adapter.getItem(0))
        links.performItemClick(links.getChildAt(0), 0, 0)
        val view = shadowOf(activity).nextStartedActivity
        // Clicking a link opens the video with ACTION_VIEW.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://v.to/2.mp4"), listOf(view.action, view.dataString))
    }

    @Test
    fun opensTheResultOfTheSameNameAndResolvesALinkByTheHostItsSourceNames() {
        // 5Movies lists "Heat Wave" first; the link is its own page, posted to, in front of Vidoza.
        siteServer(AnimeSource.SITE_5MOVIES,
            "/search.php?q=Heat" to """<div class="movie-list"><a href="/heat-wave"></a><h1>Heat Wave</h1></div><div class="movie-list"><a href="/heat"></a><h1>Heat</h1></div>""",
            "/heat" to """<div class="links"><ul><li class="link-name">vidoza.net</li><li class="download"><a href="/go"></a></li></ul></div>""",
            "/go" to """<video id="player"><source src="https://v.to/1.mp4"></video>""")
        // Only 5Movies is searched, so the link has to come through its own page.
        setSourceSearch(listOf(AnimeSource.SITE_5MOVIES))
        val activity = open("8", "Heat")
        // A movie has a single episode button.
        buttons(activity).single().performClick()
        val linksView = activity.findViewById<ListView>(R.id.linksView)
        waitFor { linksView.count == 1 }
        assertEquals("[5M][Vidoza] https://v.to/1.mp4", linksView.adapter.getItem(0))
    }

    @Test
    fun aTitleThatNoSourceFindsIsSaidToBeMissing() {
        // With no pages registered, every request gets a 404, so the search finds nothing.
        siteServer(AnimeSource.SITE_5MOVIES)
        setSourceSearch(listOf(AnimeSource.SITE_5MOVIES))
        val activity = open("9", "Nowhere")
        val text = activity.findViewById<TextView>(R.id.notFoundView)
        waitFor { text.isShown }
        assertEquals("No source has this title", text.text)
    }

    @Test
    fun anEpisodeChangeBeforeTheEpisodeListHasItsViewWaitsForTheView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ChooseEpisodeFragment.newInstance(Anime("https://api.themoviedb.org/3/movie/10", "Heat", id = "10"))
        val fragments = activity.supportFragmentManager
        // Capping the fragment at CREATED keeps its view from being created.
        fragments.beginTransaction().add(android.R.id.content, fragment).setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
        (fragment as ChooseEpisodeFragment).onEvent(BusEvent.CHANGED_CURRENT_EPISODE)
        // Raising the fragment to RESUMED creates the view, and the deferred episode change then
        // sets the seasons adapter.
        fragments.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
        assertNotNull(activity.findViewById<RecyclerView>(R.id.seasonsView).adapter)
    }
}
