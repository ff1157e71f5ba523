/*
 * Tests LookMovieSource against a site server that answers fixed paths: the movie and show
 * searches, the view pages, the access tokens and the JSON manifests of stream qualities. The
 * first test follows one movie and one show through search, details, episodes and links. The
 * second checks that a failing request drops only its own part of the result. The shared token
 * JSON supplies both the access token and the expiry that appear in the manifest paths.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode

@RunWith(RobolectricTestRunner::class)
class LookMovieSourceTest {
    private val source = LookMovieSource()
    private val base = AnimeSource.LOOKMOVIE.url
    /**
     * Both access endpoints return this, and tok and 99 then appear in the manifest paths: for a
     * movie as id/99/tok, for a show as tok/99/episodeId.
     */
    private val token = """{"data":{"accessToken":"tok","expires":99}}"""

    @Test
    fun searchesAndGetsTheEpisodesAndLinksOfAMovieAndAShow() {
        // The show page embeds its seasons as escaped JSON inside a seasons='...' string, and
        // episode b has an empty episode number.
        siteServer(AnimeSource.LOOKMOVIE,
            "/api/v1/movies/search/?q=heat" to """{"result":[{"title":"Heat","slug":"heat-1995","year":"1995"}]}""",
            "/api/v1/shows/search/?q=heat" to """{"result":[{"title":"Heat Wave","slug":"heat-wave","year":"2010"}]}""",
            "/movies/view/heat-1995" to "<script>var id_movie: 42,</script>",
            "/api/v1/security/movie-access?id_movie=42" to token,
            "/manifests/movies/json/42/99/tok/master.m3u8" to """{"1080":"https://cdn.io/1080.m3u8","720p":"https://cdn.io/720.m3u8"}""",
            "/shows/view/heat-wave" to """seasons='{\"1\":{\"episodes\":{\"a\":{\"id_episode\":\"7\",\"episode_number\":\"2\",\"air_date\":\"2010-05-01\"},\"b\":{\"id_episode\":\"8\",\"episode_number\":\"\",\"air_date\":\"\"}}}}';""",
            "/api/v1/security/show-access?slug=heat-wave" to token,
            "/manifests/shows/json/tok/99/7/master.m3u8" to """{"480":"https://cdn.io/480.m3u8"}""")
        // In this test the movie results come before the show results, so the destructuring gives
        // the movie first and the show second.
        val (movie, show) = source.search("heat", "").map { source.fetchDetails(it) }
        val moviePage = "$base/movies/view/heat-1995"
        // The movie's view page appears both as its url and again further along, and the slug
        // heat-1995 is kept alongside it.
        assertEquals(Anime(moviePage, "Heat", "", true, "", "1995", moviePage, "heat-1995", AnimeSource.LOOKMOVIE), movie)
        assertEquals(listOf(false, "heat-wave"), listOf(show.isMovie, show.id))
        // A movie has a single episode whose url is its view page.
        assertEquals(listOf(Episode(moviePage)), source.getEpisodes(movie))
        val links = source.links(source.getEpisodes(movie)[0], movie).single()
        // Quality keys become integers in the manifest's order, so both 1080 and 720p end up as
        // plain numbers.
        assertEquals(listOf("https://cdn.io/1080.m3u8" to 1080, "https://cdn.io/720.m3u8" to 720), links.map { it.link to it.quality })
        // Every link carries the view page as referer and the site base as origin.
        assertEquals(listOf("[LM][HLS]", moviePage, base), listOf(links[0].label, links[0].referer, links[0].origin))
        // The episode with no number is skipped.
        val episodes = source.getEpisodes(show)
        // Episode 7 of season 1 keeps its number 2 and takes the year 2010 from its air date
        // 2010-05-01.
        assertEquals(listOf(Episode("7", "2", seasonNum = 1, episodeNum = 2, year = "2010")), episodes)
        // The show manifest path uses the episode id 7.
        assertEquals(listOf("https://cdn.io/480.m3u8"), source.links(episodes[0], show).single().map { it.link })
    }

    @Test
    fun failuresKeepWhatWasGathered() {
        siteServer(AnimeSource.LOOKMOVIE,
            "/api/v1/movies/search/?q=heat" to """{"result":[{"title":"Heat","slug":"heat-1995","year":"1995"}]}""",
            "/shows/view/s" to """seasons='{"1":{"episodes":{"a":{"id_episode":"7","episode_number":"3","air_date":""}}},"x":{"episodes":{"b":{"id_episode":"8","episode_number":"4","air_date":""}}}}';""")
        // The shows search fails, the movies stay; the season "x" fails, the season before stays.
        assertEquals(listOf("Heat"), source.search("heat", "").map { it.name })
        // The show is built by hand with id s, which matches the served /shows/view/s page.
        val show = Anime("$base/shows/view/s", "S", isMovie = false, slug = "$base/shows/view/s", id = "s")
        assertEquals(listOf("7"), source.getEpisodes(show).map { it.url })
        // No access token: nothing is emitted.
        assertEquals(emptyList<Any>(), source.links(Episode("7"), show))
    }
}
