/*
 * Tests PutlockerSource on served film pages and the site's ajax endpoints. The details page gives
 * the year and a watching.html link, the number at the end of the film path is the id used for the
 * episode list, and each episode's data-id is passed to the embed endpoint. The second test checks
 * that a missing watch link, id or list leaves the result empty or as it was gathered.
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
class PutlockerSourceTest {
    private val source = PutlockerSource()
    private val base = AnimeSource.PUTLOCKER.url

    @Test
    fun searchesAndGetsTheEpisodesAndLinksOfAMovieAndAShow() {
        val server = siteServer(AnimeSource.PUTLOCKER,
            "/movie/search/heat" to """<div class="ml-item"><a href="/film/heat-12/"><h2>Heat</h2></a></div><div class="ml-item"><a href="/film/show-34/"><h2>Show - Season 2</h2></a></div>""",
            "/film/heat-12/" to """<div class="mvic-info">Released: 1995</div><div id="mv-info"><a href="$base/film/heat-12/watching.html"></a></div>""",
            "/film/show-34/" to """<div class="mvic-info">2010</div><div id="mv-info"><a href="$base/film/show-34/watching.html"></a></div>""",
            "/ajax/movie_episodes/12" to """{"html":"<a data-id=\"e1\">Full</a>"}""",
            "/ajax/movie_episodes/34" to """{"html":"<a data-id=\"e5\">Episode 5</a><a data-id=\"t\">Trailer</a>"}""",
            "/ajax/movie_embed/e1" to """{"src":"https://cdn.io/hls.m3u8"}""")
        val (movie, show) = source.search("heat", "").map { source.fetchDetails(it) }
        // watchUrl comes from the anchor inside mv-info.
        assertEquals(Anime("$base/film/heat-12/", "Heat", "", true, "", "1995", source = AnimeSource.PUTLOCKER, watchUrl = "$base/film/heat-12/watching.html"), movie)
        assertEquals(listOf("Show", false), listOf(show.name, show.isMovie))
        // A movie keeps its single anchor as one episode with an empty name.
        assertEquals(listOf(Episode("e1", "")), source.getEpisodes(movie))
        // A show keeps only the "Episode N" anchors.
        assertEquals(listOf(Episode("e5", "5")), source.getEpisodes(show))
        // The embed src is a direct HLS link, and its referer is the watch page with the episode
        // id added as ep.
        assertEquals(listOf(listOf(LinkPlay("https://cdn.io/hls.m3u8", "[PL][DR]", referer = "${movie.watchUrl}?ep=e1", isM3u8 = true))),
            source.links(Episode("e1"), movie))
        // Reading with a zero timeout until nothing is left returns the last recorded request,
        // which is the embed call.
        val embed = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.last()
        // The embed call is sent as an ajax request, with the watch page as Referer.
        assertEquals(listOf("XMLHttpRequest", movie.watchUrl), listOf(embed.getHeader("X-Requested-With"), embed.getHeader("Referer")))
    }

    @Test
    fun failuresKeepWhatWasGathered() {
        siteServer(AnimeSource.PUTLOCKER, "/film/a-1/" to """<div class="mvic-info">1999</div>""")
        // No watch link: the year stays, watchUrl stays empty.
        assertEquals(listOf("1999", ""), source.fetchDetails(Anime("$base/film/a-1/", "A")).let { listOf(it.year, it.watchUrl) })
        // A URL without an id asks nothing; a failing list gives none.
        assertEquals(emptyList<Any>(), source.getEpisodes(Anime("$base/film/a", "A")))
        // This URL does give the id 1, but no episode list is served for it.
        assertEquals(emptyList<Any>(), source.getEpisodes(Anime("$base/film/a-1/", "A")))
        // links also gives nothing when the embed request fails.
        assertEquals(emptyList<Any>(), source.links(Episode("e1"), Anime("$base/film/a-1/", "A")))
    }
}
