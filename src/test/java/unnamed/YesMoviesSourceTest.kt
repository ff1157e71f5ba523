/*
 * Runs the YesMovies source against locally served pages and then inspects the requests the server
 * recorded. Search posts a keyword and reads result anchors out of an HTML fragment inside JSON.
 * Details switch the URL to the watch page and keep the details page as slug. Episodes and sources
 * are then fetched through ajax paths built from the movie id, the episode id and the server.
 */
package unnamed

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class YesMoviesSourceTest {
    private val source = YesMoviesSource()
    private val base = AnimeSource.YESMOVIES.url

    @Test
    fun searchesAndGetsTheEpisodesAndLinksOfAMovieAndAShow() {
        // The server is kept so that the recorded requests can be drained once the calls are done.
        val server = siteServer(AnimeSource.YESMOVIES,
            "/user/status.html" to "",
            "/ajax/search" to """{"html":"<ul><li><a class=\"ss-title\" href=\"/movie/heat-1.html\">Heat</a></li><li><a class=\"ss-title\" href=\"/movie/show-2.html\">Show - Season 1</a></li></ul>"}""",
            "/movie/heat-1.html" to """<a class="bwac-btn" href="$base/movie/heat-1/watching.html"></a><div class="mvici-right">Released: 1995</div><a class="btn-favorite" data-movie="11"></a>""",
            "/ajax/movie_episodes/11" to """{"html":"<li class=\"ep-item\" data-id=\"100\" data-server=\"5\">Episode 1</li>"}""",
            "/ajax/movie_sources/11/100?server=5" to """{"src":"https://vidhost.com/hls/x.m3u8"}""")
        // Search alone sets name and type: "Show - Season 1" becomes "Show" and is not a movie.
        val (movie, show) = source.search("heat", "")
        assertEquals(listOf("Show", false), listOf(show.name, show.isMovie))
        // After details, url is the watch button's target, slug is the details page, the year
        // comes from the Released block and id is data-movie 11.
        assertEquals(Anime("$base/movie/heat-1/watching.html", "Heat", "", true, "", "1995", "$base/movie/heat-1.html", "11", AnimeSource.YESMOVIES),
            source.fetchDetails(movie))
        val episodes = source.getEpisodes(movie)
        // The episode takes its id from data-id, its number from "Episode 1" and its server from
        // data-server.
        assertEquals(listOf(Episode("100", "1", "5")), episodes)
        // The label capitalises the source's host, and a .m3u8 source is flagged as such.
        assertEquals(listOf(listOf(LinkPlay("https://vidhost.com/hls/x.m3u8", "[YM][Vidhost]", isM3u8 = true))), source.links(episodes[0], movie))
        // takeRequest with a zero timeout returns null once nothing is left, which ends the
        // sequence and collects every recorded request in order.
        val requests = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.toList()
        // The second recorded request is the search, and its form body carries the keyword.
        assertEquals("keyword=heat", requests[1].body.readUtf8())
        // The sources request goes out from the watch page.
        assertEquals(movie.url, requests.last().getHeader("Referer"))
    }

    @Test
    fun failuresKeepWhatWasGathered() {
        siteServer(AnimeSource.YESMOVIES,
            "/ajax/search" to """{"html":"<li><a class=\"ss-title\" href=\"/a.html\">A</a></li><li>no link</li><li><a href=\"/b.html\">B</a></li>"}""",
            "/a.html" to """<div class="mvici-right">2001</div>""")
        // The entry without a link ends the list.
        assertEquals(listOf("A"), source.search("a", "").map { it.name })
        // Without a watch button the details page sets nothing.
        val anime = source.fetchDetails(Anime("$base/a.html", "A", slug = "$base/a.html"))
        // With no watch button, url stays the details page, and year and id stay empty even though
        // the page has a year block.
        assertEquals(listOf("$base/a.html", "", ""), listOf(anime.url, anime.year, anime.id))
        assertEquals(emptyList<Any>(), source.getEpisodes(anime))
        // With no id, neither episodes nor links are fetched, so both come back empty.
        assertEquals(emptyList<Any>(), source.links(Episode("1"), anime))
    }
}
