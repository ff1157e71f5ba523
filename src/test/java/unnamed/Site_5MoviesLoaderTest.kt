/*
 * Runs the 5Movies loader against pages that siteServer serves locally, so every request the
 * loader makes has to match one of the registered path and query keys, and anything else gets a
 * 404. The first test takes a movie and a show through search, details, episodes and per-host
 * links. The second test checks that a malformed page stops parsing but keeps what was already
 * set. Pages are registered before the loader is called, because siteServer also points the site's
 * domain at the local server.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.lorvelin.gotv.api.site_5movies.Site_5MoviesLoader
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class Site_5MoviesLoaderTest {
    private val source = Site_5MoviesLoader()
    private val base = AnimeSource.SITE_5MOVIES.url

    /**
     * Builds one host entry, a name item followed by a download anchor, in the shape the links
     * section is read from.
     */
    private fun host(name: String, href: String) = """<ul><li class="link-name">$name</li><li class="download"><a href="$href"></a></li></ul>"""

    @Test
    fun searchesAndGetsTheEpisodesAndLinksOfAMovieAndAShow() {
        // The search key holds the encoded query, so "heat wave" has to arrive as heat+wave to
        // match; any other encoding gets a 404.
        siteServer(AnimeSource.SITE_5MOVIES,
            "/search.php?q=heat+wave" to """<div class="movie-list"><a href="//5movies.live/film/heat/"></a><h1>Heat (1995)</h1></div><div class="movie-list"><a href="$base/film/show/"></a><h1>Show</h1></div>""",
            "/film/heat/" to """<div class="content-table">Year: 1995</div><div class="links">${host("vidhost.com", "/go/1")}${host("other.net", "/go/2")}</div>""",
            "/film/show/" to """<div class="content-table">2010</div><ul class="show_season" data-id="1"><li><a href="//5movies.live/film/show/s1e1/">Episode 1</a></li><li><a href="/t">Trailer</a></li></ul>""")
        // Destructuring takes the first two search results, and both are fetched for details
        // before any assertion runs.
        val (movie, show) = source.search("heat wave", "").map { source.fetchDetails(it) }
        // The protocol-relative href resolves under base, the "(1995)" suffix is dropped from the
        // name, the year comes from the content table, and with no season list the title is a
        // movie.
        assertEquals(listOf("$base/film/heat/", "Heat", "$base/film/heat/", true, "1995"), listOf(movie.url, movie.name, movie.id, movie.isMovie, movie.year))
        // A movie has exactly one episode, and it points at the movie's own page with an empty
        // name.
        assertEquals(listOf(Episode("$base/film/heat/", "")), source.getEpisodes(movie))
        // A season list makes it a show; the anchor without "Episode N" is skipped.
        assertEquals(listOf(false, listOf(Episode("https://5movies.live/film/show/s1e1/", "1", seasonNum = 1, episodeNum = 1))), listOf(show.isMovie, source.getEpisodes(show)))
        // One list per host, each posted to by its resolver at the site's address in force.
        val post = LinkPlay(getDomain(base) + "/go/1", "[5M][Vidhost]", needResolve = true, host = "vidhost.com", method = "post", postData = "chtc=Click+Here+to+Continue")
        // The label's host part is the capitalised first part of the host name, so "other.net"
        // becomes "[Other]".
        assertEquals(listOf(listOf(post), listOf(post.copy(link = getDomain(base) + "/go/2", label = "[5M][Other]", host = "other.net"))),
            source.links(source.getEpisodes(movie)[0], movie))
    }

    @Test
    fun failuresKeepWhatWasGathered() {
        siteServer(AnimeSource.SITE_5MOVIES,
            "/film/a/" to """<div class="links">${host("vidhost.com", "/go/1")}<ul><li class="link-name">other.net</li></ul></div>""",
            "/film/s/" to """<ul class="show_season" data-id="x"><li><a href="/e">Episode 1</a></li></ul>""")
        // The movie is built by hand instead of being searched, so links reads "/film/a/" from the
        // episode's id.
        val movie = Anime("$base/film/a/", "A", id = "$base/film/a/")
        // The host without a download link ends the lists.
        assertEquals(listOf("[5M][Vidhost]"), source.links(Episode(movie.id), movie).map { it.single().label })
        // A season without a number fails the page: the episodes set before stay.
        val show = Anime("$base/film/s/", "S", id = "$base/film/s/", episodes = listOf(Episode("old")))
        assertEquals(listOf(Episode("old")), source.fetchDetails(show).episodes)
    }
}
