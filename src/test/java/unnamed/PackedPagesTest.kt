/*
 * Tests the code that turns packed or encoded player scripts into video links, and the resolvers
 * for three hosts that rely on it. Each resolver is given a LinkPlay and a callback, and links
 * from ResolverTestBase waits for what reaches the callback on the main looper. siteServer answers
 * the host paths, and takeRequest then shows which path and method each resolver used.
 */
package unnamed

import io.reactivex.Observable
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.lorvelin.gotv.api.provider.decode
import xyz.lorvelin.gotv.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class PackedPagesTest : ResolverTestBase() {
    /**
     * A Mixdrop page whose packed script yields the link checked below; both Mixdrop paths serve
     * it.
     */
    private val mixdrop = """<script>$PACKER('0.1="//2.3/4.5";',36,6,'MDCore|wurl|cdn|host|v|mp4'.split('|'),0,{}))</script>"""

    @Test
    fun unpackerSubstitutesTheBaseNWordsAndGivesNothingForOtherText() {
        val packed = """$PACKER('0.1(\'2\',10,11)',10,12,'video|src|||||||||type|mp4'.split('|'),0,{}))"""
        // Each token in the packed text is replaced by the word at its index in the list, and a
        // token whose word is empty, such as 2, stays as it is; 10 and 11 become type and mp4.
        assertEquals("video.src('2',type,mp4)", DataUnpacker(packed).unpack())
        // Text that is not a packed script unpacks to an empty string.
        assertEquals("", DataUnpacker("eval(alert(1))").unpack())
    }

    @Test
    fun decodeReadsTheEncodedScriptOfAPage() {
        // decode finds the encoded script in the page and returns the string that script builds.
        assertEquals("return\"src:'http://v.to/a.mp4'\"", decode("<script>$ENCODED</script>"))
    }

    @Test
    fun mixdropUnpacksTheEmbedPageOrThePostedForm() {
        val server = siteServer("https://mixdrop.co", "/e/abc" to mixdrop, "/f/abc" to mixdrop)
        val play = LinkPlay("https://mixdrop.co/f/abc", "[MD][Mixdrop]")
        // The resolved link keeps the label and records the page it was given as url.
        val expected = listOf(LinkPlay("https://cdn.host/v.mp4", "[MD][Mixdrop]", url = play.link))
        assertEquals(expected, links { MixdropClient.instance.fetchLinks(play, it) })
        // A GET play is fetched from the /e/ embed path rather than the /f/ path it was given.
        assertEquals("/e/abc", server.takeRequest().path)
        links { MixdropClient.instance.fetchLinks(play.copy(method = "post", postData = "id=abc"), it) }
        // With method post, the request goes to the given /f/ path and carries postData as its
        // body.
        with(server.takeRequest()) { assertEquals("POST /f/abc id=abc", "$method $path ${body.readUtf8()}") }
    }

    @Test
    fun mixdropGivesNothingForAPageWithoutPlayerScriptAndCompletes() {
        siteServer("https://mixdrop.co", "/e/abc" to "<html></html>")
        // With no player script the emitter sends no link but still completes, so a subscriber is
        // not left waiting.
        Observable.create(MixdropLinkEmitter(LinkPlay("https://mixdrop.co/f/abc"))).test().assertNoValues().assertComplete()
    }

    @Test
    fun mstreamDecodesThePageWithTheRefererOfTheFinalUrl() {
        val page = "<script>$ENCODED</script>"
        // The embed path redirects to /v/moved, so the posted request ends at a different final
        // URL than the GET one.
        val server = siteServer("https://mstream.fun", "/xyz/" to page, "/embed/xyz" to MockResponse().setResponseCode(302).setHeader("Location", "/v/moved"), "/v/moved" to page)
        val play = LinkPlay("https://mstream.fun/embed/xyz", "[MS][Mstream]")
        // Mstream links also ask for a byte range that starts at zero.
        val expected = LinkPlay("http://v.to/a.mp4", "[MS][Mstream]", referer = "https://mstream.fun/xyz/", range = "bytes=0-")
        assertEquals(listOf(expected), links { MstreamLinkResolver.resolveLink(play, it) })
        // A GET play is fetched at /xyz/, built from the embed id.
        assertEquals("/xyz/", server.takeRequest().path)
        val posted = links { MstreamLinkResolver.resolveLink(play.copy(method = "post", postData = "id=xyz"), it) }
        assertEquals(listOf(expected.copy(referer = "https://mstream.fun/moved/")), posted)
        assertEquals("POST /embed/xyz", server.takeRequest().let { "${it.method} ${it.path}" })
    }

    @Test
    fun streamzUnpacksEachScriptAndKeepsTheMp4Sources() {
        siteServer("https://streamz.vg", "/x1" to """<script>$PACKER('0(\'1\').2({3:\'4/5\',2:\'6://7.8/9.5\'});',36,10,'videojs|vjs|src|type|video|mp4|http|cdn|to|v'.split('|'),0,{}))</script>""")
        val play = LinkPlay("https://streamz.vg/x1", "[SZ][Streamz]")
        // Only the mp4 source is kept from the unpacked videojs call.
        assertEquals(listOf(LinkPlay("http://cdn.to/v.mp4", "[SZ][Streamz]")), links { StreamzClient.fetchLinks(play, it) })
    }
}
