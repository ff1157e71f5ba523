package xyz.lorvelin.gotv.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.play.movhd.fref.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AnimeDatabase
import unnamed.setDomain
import unnamed.setSourceSearch
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource

@RunWith(RobolectricTestRunner::class)
class TitleScreenTest {
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun showsTheSourcesSeasonsAndEpisodesMarksTheLastWatchedAndListsThePickedEpisodesResolvedLinks() {
        // LosMovies finds the show; its episodes are Vidoza embeds, whose pages give the video.
        val embed = { n: Int -> "https://vidoza.net/embed-$n.html" }
        val heading = { s: Int, e: Int -> "<h3>Season $s Serie $e</h3>" }
        val table = { n: Int -> """<table class="tableLinks"><tr><td class="linkHiddenUrl">${embed(n)}</td></tr></table>""" }
        val pages = mapOf(
            "/search?q=Heat" to """<div class="showEntityMovie"><div class="showRowImage"><a href="/watch-heat"></a></div><h4 class="showRowName">Heat</h4><div class="movieTV"></div></div>""",
            "/watch-heat" to """<div class="showEntityFullMovie"><div class="showRowRelease">Released 1995</div></div>
                <div class="season">${heading(1, 1)}${heading(1, 2)}${heading(2, 1)}${table(1)}${table(2)}${table(3)}</div>""",
            "/embed-2.html" to """<video id="player"><source src="https://v.to/2.mp4"></video>""")
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                pages[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        server.start()
        val local = "http://127.0.0.1:${server.port}"
        setDomain(AnimeSource.LOSMOVIES.url, local)
        setDomain("https://vidoza.net", local)
        setSourceSearch(listOf(AnimeSource.LOSMOVIES))
        AnimeDatabase.getInstance(RuntimeEnvironment.getApplication()).setLastWatched("7", embed(3))

        val anime = Anime("https://api.themoviedb.org/3/movie/7", "Heat", id = "7")
        val intent = Intent(RuntimeEnvironment.getApplication(), TitleActivity::class.java).putExtra("anime", anime)
        val activity = Robolectric.buildActivity(TitleActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.episodesView)?.adapter != null }
        val seasons = activity.findViewById<RecyclerView>(R.id.seasonsView)
        val episodes = activity.findViewById<RecyclerView>(R.id.episodesView)
        fun buttons(): List<Button> = (0 until episodes.childCount).map { episodes.getChildAt(it).findViewById(R.id.episode) }
        fun marked() = buttons().map { shadowOf(it.background).createdFromResId == R.drawable.bg_last_episode }

        // The strip opens on the last watched episode's season.
        assertEquals(View.VISIBLE, seasons.visibility)
        assertEquals(listOf("Season 1", "Season 2"), (0 until seasons.childCount).map { (seasons.getChildAt(it) as TextView).text })
        assertEquals(listOf(true), marked())
        seasons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1", "2"), buttons().map { it.text })

        buttons()[1].performClick()
        val links = activity.findViewById<ListView>(R.id.linksView)
        waitFor { links.count == 1 }
        assertEquals(embed(2), AnimeDatabase.getInstance(activity).getLastWatched("7"))
        assertEquals(listOf(false, true), marked())
        assertEquals("[LOS][Vidoza] https://v.to/2.mp4", links.adapter.getItem(0))
        links.performItemClick(links.getChildAt(0), 0, 0)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://v.to/2.mp4"), listOf(view.action, view.dataString))
        server.shutdown()
    }
}
