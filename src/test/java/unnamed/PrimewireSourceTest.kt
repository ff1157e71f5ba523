/*
 * Tests PrimewireSource on served search, show and movie pages. A movie page's user data holds a
 * key followed by Blowfish-enciphered ids, and each propper-link anchor is one mirror that takes
 * the next five-character id, so the first test's ten characters give two mirror links. The second
 * test checks what is kept when the ids run out and when a show page fails.
 */
package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode

@RunWith(RobolectricTestRunner::class)
class PrimewireSourceTest {
    private val source = PrimewireSource()
    private val base = AnimeSource.PRIMEWIRE.url

    /** The page's user data: the key, then the ids enciphered as Decryptor reads them. */
    private fun userData(ids: String): String {
        // ECB with PKCS5 padding over the key's bytes.
        val cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("KEY4567".toByteArray(), "Blowfish"))
        // The key is written in clear in front of the ciphertext, which is base64 without line
        // breaks so it can sit in one attribute.
        return "KEY4567" + Base64.encodeToString(cipher.doFinal(ids.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * An anchor whose onclick names the mirror's host, from which the label is taken.
     */
    private fun anchor(host: String) = """<a class="propper-link" onclick="go('$host')">x</a>"""

    @Test
    fun searchesAndGetsTheEpisodesAndLinksOfAMovieAndAShow() {
        siteServer(AnimeSource.PRIMEWIRE,
            "/search?s=heat+wave" to """<div class="index_item"><a href="/movie/1-heat" title="Heat (1995)"><div class="title-cutoff">Heat</div></a></div>
                <div class="index_item"><a href="/tv/2-show" title="Show"><div class="title-cutoff">Show</div></a></div>""",
            "/tv/2-show" to """<div class="show_season" data-id="1"><a href="/tv/2-show/s1e1">E1</a><a href="/tv/x">Trailer</a></div>""",
            "/movie/1-heat" to """<span id="user-data" v="${userData("abcdeFGHIJ")}"></span>${anchor("vidhost.com")}${anchor("other.net")}""")
        val (movie, show) = source.search("heat wave", "").map { source.fetchDetails(it) }
        // The title Heat (1995) supplies the year, and the url stays the relative path given on
        // the page.
        assertEquals(Anime("/movie/1-heat", "Heat", "", true, "", "1995", source = AnimeSource.PRIMEWIRE), movie)
        assertEquals(false, show.isMovie)
        assertEquals(listOf(Episode("/movie/1-heat", "")), source.getEpisodes(movie))
        // The anchor without an "E<n>" label is skipped.
        assertEquals(listOf(Episode("/tv/2-show/s1e1", "1", seasonNum = 1, episodeNum = 1)), source.getEpisodes(show))
        // One list per mirror.
        val links = source.links(source.getEpisodes(movie)[0], movie).map { it.single() }
        // Ids are taken in order, five characters each: abcde for the first mirror and FGHIJ for
        // the second.
        assertEquals(listOf("$base/links/go/abcde", "$base/links/go/FGHIJ"), links.map { it.link })
        // The label uses the host's name without its domain ending.
        assertEquals(listOf("[PW][vidhost]", "[PW][other]"), links.map { it.label })
        // The host is kept in encoded, and these links need a referer.
        assertEquals(listOf("vidhost.com", true), listOf(links[0].encoded, links[0].needReferer))
    }

    @Test
    fun moreMirrorsThanIdsKeepTheListsSent() {
        siteServer(AnimeSource.PRIMEWIRE,
            "/movie/1-heat" to """<span id="user-data" v="${userData("abcde")}"></span>${anchor("vidhost.com")}${anchor("other.net")}""")
        val movie = Anime("/movie/1-heat", "Heat")
        // With one id and two mirrors only one list is sent, and the mirror left without an id
        // gives none.
        assertEquals(listOf("$base/links/go/abcde"), source.links(Episode(movie.url), movie).map { it.single().link })
        // A failing show page gives no episodes.
        assertEquals(emptyList<Any>(), source.getEpisodes(Anime("/tv/none", "S", isMovie = false)))
    }
}
