/*
 * Runs the Vumoo source against locally served pages. Search first reads a token from the site
 * script and then asks the suggestion endpoint with that token. The first test follows a movie and
 * a show through details, episode filtering and HLS playlist resolution. The second test checks
 * that a missing token or player yields empty results rather than an error.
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
class VumooAnimeSourceTest {
    private val source = VumooAnimeSource()
    private val base = AnimeSource.VUMOO.url

    @Test
    fun searchesAndGetsTheEpisodesAndLinksOfAMovieAndAShow() {
        // The search path only matches when the token taken from the script text is passed as t.
        siteServer(AnimeSource.VUMOO,
            "/javascripts/vumoo-v1.0.1.min.js" to """var u="/search?t=TOK";""",
            "/search?q=heat&t=TOK" to """{"suggestions":[{"value":"Heat (1995)","data":{"href":"/movies/heat","type":"movies"}},{"value":"Show","data":{"href":"/tv/show","type":"tv"}}]}""",
            "/movies/heat" to """<div class="film-box"><div class="row">Release: 1995</div></div><ul class="episodes"><li><a embedUrl="$base/embed/1">Heat</a></li></ul>""",
            "/tv/show" to """<div class="film-box"><div class="row">Release: 2010</div></div><ul class="episodes"><li><a embedUrl="$base/embed/2">S01E02</a></li><li><a embedUrl="x">Trailer</a></li></ul>""",
            "/embed/1" to """jwplayer().setup({"playlist":[{"file":"//vumoo.to/hls/master.m3u8"}]});""",
            "/hls/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=1280x720,NAME=a\n720.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=640x360,NAME=b\n360.m3u8\n",
            "/embed/2" to """jwplayer().setup({"playlist":[{"file":"https://vumoo.to/hls2/master.m3u8"}]});""",
            "/hls2/master.m3u8" to "#EXTM3U\n#EXT-X-MEDIA:TYPE=AUDIO,URI=\"a.m3u8\"\n")
        // Each suggestion is fetched for details, and its type sets whether it is a movie.
        val (movie, show) = source.search("heat", "").map { source.fetchDetails(it) }
        // The name loses its "(1995)" suffix, and the year comes from the Release row of the film
        // box.
        assertEquals(listOf("$base/movies/heat", "Heat", true, "1995", AnimeSource.VUMOO), listOf(movie.url, movie.name, movie.isMovie, movie.year, movie.source))
        // A movie's single episode is its embed URL, named with the lowercased title.
        assertEquals(listOf(Episode("$base/embed/1", "heat")), source.getEpisodes(movie))
        // A show keeps the "sNeM" titles only.
        assertEquals(listOf(false, listOf(Episode("$base/embed/2", "2", seasonNum = 1, episodeNum = 2))), listOf(show.isMovie, source.getEpisodes(show)))
        // Each stream variant of the master playlist, or its one media URI at 720.
        assertEquals(listOf(listOf(720, 360).map { LinkPlay("https://vumoo.to/hls/$it.m3u8", "[VM][HLS]", it, referer = base, origin = base) }),
            source.links(source.getEpisodes(movie)[0], movie))
        // A master playlist with no stream variant gives one 720 link taken from its media URI,
        // resolved against the playlist URL; the referer is the embed page and no origin is set,
        // unlike the movie's links, whose protocol-relative file URL became https.
        assertEquals(listOf(listOf(LinkPlay("https://vumoo.to/hls2/a.m3u8", "[VM][HLS]", 720, referer = "$base/embed/2"))),
            source.links(source.getEpisodes(show)[0], show))
    }

    @Test
    fun failuresGiveWhatWasGathered() {
        // The script has no token and the embed page has no player setup.
        siteServer(AnimeSource.VUMOO, "/javascripts/vumoo-v1.0.1.min.js" to "no token", "/embed/1" to "no player")
        // Without a token, search returns an empty list instead of throwing.
        assertEquals(emptyList<Any>(), source.search("heat", ""))
        // A failing embed page still sends its (empty) list.
        assertEquals(listOf(emptyList<Any>()), source.links(Episode("$base/embed/1"), Anime("$base/movies/heat", "Heat")))
    }
}
