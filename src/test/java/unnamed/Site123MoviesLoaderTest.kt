/*
 * Tests Site123MoviesLoader on its live search, episode info, film and show pages and its player
 * endpoint. The t field of a search entry decides movie or show. A movie's page holds the strx, gn
 * and id values that its player post sends, while a show takes strx from its page and the rest
 * from the episode anchor. The recorded POST bodies are checked at the end to show which values
 * each request carried.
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
class Site123MoviesLoaderTest {
    private val source = Site123MoviesLoader()
    private val base = AnimeSource.SITE_123MOVIES.url

    @Test
    fun searchesAndGetsTheEpisodesAndLinksOfAMovieAndAShow() {
        val server = siteServer(AnimeSource.SITE_123MOVIES,
            // Entries without u or without a four-digit year are skipped.
            "/live/heat" to """[{"u":"heat-1995","r":"1995","t":"m","n":"Heat 1995"},{"u":"show","r":"2010","t":"s","n":"Show"},{"r":"2000","n":"No id"},{"u":"y","r":"N/A","t":"m","n":"No year"}]""",
            "/ajax/episode/info/" to """<a class="gava" data-id="ep2" data-mk="mk2" data-title="T2" data-base="B2">Episode 07</a>""",
            "/film/heat-1995/" to """<script>var gn = "GN1"; load("/x?strx=STRX&id=ID1");</script>""",
            "/tvshows/show/" to """<script>load("/x?strx=STRS");</script>""",
            "/player/" to """<iframe width="1" src="https://vidhost.com/e/9">""")
        val (movie, show) = source.search("Heat", "").map { source.fetchDetails(it) }
        // The year is cut from the name Heat 1995, leaving Heat, and the id is the u field.
        assertEquals(Anime("$base/film/heat-1995/", "Heat", "", true, "", "1995", id = "heat-1995", source = AnimeSource.SITE_123MOVIES), movie)
        // A show's page lies under /tvshows/.
        assertEquals(listOf("$base/tvshows/show/", false), listOf(show.url, show.isMovie))
        val episode = source.getEpisodes(show).single()
        // Episode 07 gives the name 7, and data-mk becomes the episode's server field.
        assertEquals(listOf("ep2", "7", "mk2"), listOf(episode.url, episode.name, episode.server))
        // Both posts are answered by the same player page, so the movie and the show get the same
        // iframe link.
        val link = listOf(listOf(LinkPlay("https://vidhost.com/e/9", "[123][Vidhost]", isFilm = true)))
        assertEquals(link, source.links(Episode("ep1", "1", "s1"), movie))
        assertEquals(link, source.links(episode, show))
        // The first POST, A1984=show, is the episode info request for the show.
        val posts = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.filter { it.method == "POST" }.map { it.body.readUtf8() }.toList()
        // A movie posts what its page holds; a show what its episode anchor holds.
        assertEquals(listOf("A1984=show", "ep=ep1&server=s1&strx=STRX&gn=GN1&id=ID1", "ep=ep2&server=B2&strx=STRS&gn=T2&id=mk2"), posts)
    }

    @Test
    fun aShowEpisodeWithoutItsAnchorOrAFailingListGivesNothing() {
        // The show page has strx, but no episode anchor for ep2 is served.
        siteServer(AnimeSource.SITE_123MOVIES, "/tvshows/show/" to "strx=S", "/player/" to """<iframe src="https://vidhost.com/e/9">""")
        assertEquals(emptyList<Any>(), source.links(Episode("ep2"), Anime("$base/tvshows/show/", "Show", isMovie = false)))
        // No episode info is served, so the episode list is empty.
        assertEquals(emptyList<Any>(), source.getEpisodes(Anime("$base/tvshows/show/", "Show", id = "x")))
    }
}
