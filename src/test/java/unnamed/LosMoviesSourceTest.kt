/*
 * Tests LosMoviesSource on HTML pages served for its search and watch paths. A search entry counts
 * as a show when it holds a movieTV div, the release div supplies the year, and each hidden-url
 * cell becomes an episode or a link. The second test checks that a broken entry or page leaves the
 * rest of the result as it was.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class LosMoviesSourceTest {
    private val source = LosMoviesSource()
    private val base = AnimeSource.LOSMOVIES.url
    /**
     * Shared by both watch pages; the year 1995 is read from the Released text.
     */
    private val release = """<div class="showEntityFullMovie"><div class="showRowRelease">Released 1995, 170 min</div></div>"""

    @Test
    fun searchesAndGetsTheEpisodesAndLinksOfAMovieAndAShow() {
        // The second search entry holds a movieTV div, which marks it as a show.
        siteServer(AnimeSource.LOSMOVIES,
            "/search?q=heat" to """<div class="showEntityMovie"><div class="showRowImage"><a href="/watch-heat"></a></div><h4 class="showRowName">Heat</h4></div>
                <div class="showEntityMovie"><div class="showRowImage"><a href="/watch-show"></a></div><h4 class="showRowName">Show</h4><div class="movieTV"></div></div>""",
            "/watch-heat" to """$release<table><tr><td class="linkHiddenUrl">https://vidhost.com/e/1</td></tr></table>""",
            "/watch-show" to """$release<div class="season"><h3>Season 1 Serie 2</h3><h3>Extras</h3><table class="tableLinks"><tr><td class="linkHiddenUrl">https://vidhost.com/e/2</td></tr></table></div>""")
        val (movie, show) = source.search("heat", "").map { source.fetchDetails(it) }
        assertEquals(listOf("$base/watch-heat", "Heat", true, "1995"), listOf(movie.url, movie.name, movie.isMovie, movie.year))
        // A movie's single episode is the hidden link itself, with an empty name.
        assertEquals(listOf(Episode("https://vidhost.com/e/1", "")), source.getEpisodes(movie))
        // The heading without season and serie numbers is skipped.
        assertEquals(listOf(Episode("https://vidhost.com/e/2", "2", seasonNum = 1, episodeNum = 2)), source.getEpisodes(show))
        // The host vidhost.com becomes the label Vidhost, and the show's page is sent as referer.
        assertEquals(listOf(listOf(LinkPlay("https://vidhost.com/e/2", "[LOS][Vidhost]", referer = "$base/watch-show", direct = true))),
            source.links(source.getEpisodes(show)[0], show))
    }

    @Test
    fun failuresKeepWhatWasGathered() {
        siteServer(AnimeSource.LOSMOVIES,
            "/search?q=heat" to """<div class="showEntityMovie"><div class="showRowImage"><a href="/a"></a></div><h4 class="showRowName">A</h4></div><div class="showEntityMovie"></div>""",
            "/watch-show" to """$release<div class="season"><h3>Season 1 Serie 2</h3></div>""")
        assertEquals(listOf("A"), source.search("heat", "").map { it.name })
        // A heading with no link table fails the page: the year stays, the episodes are not replaced.
        val show = source.fetchDetails(Anime("$base/watch-show", "Show", isMovie = false))
        assertEquals(listOf("1995", 0), listOf(show.year, show.episodes.size))
        // A link with no host gives no list.
        assertEquals(emptyList<Any>(), source.links(Episode("nohost"), show))
    }
}
