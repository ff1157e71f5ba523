/*
 * Tests of the host resolvers that TitleActivity dispatches to. Each test serves a page for the
 * host through ResolverTestBase's siteServer and collects what the resolver passes to its callback
 * with links. It then compares the full LinkPlay list, and sometimes the Referer header of the
 * request sent. Together they pin how each resolver reads its page and sets quality, referer, url,
 * headers and domain.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.lorvelin.gotv.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class HostResolversTest : ResolverTestBase() {
    /**
     * Passed in and expected back unchanged in every resolved link.
     */
    private val label = "[X][Host]"

    @Test
    fun streamTapeJoinsTheLinkPiecesAndSendsTheReferer() {
        val server = siteServer("https://streamtape.xyz", "/e/1" to """<div id="eolink"></div><script>document.getElementById('eolink').innerHTML = "//tape.to/get_video?id=1" + "&token=t";</script>""")
        val play = LinkPlay("https://streamtape.xyz/e/1", referer = "https://site.to/")
        val expected = LinkPlay("https://tape.to/get_video?id=1&token=t", url = play.link, referer = "https://site.to/")
        assertEquals(listOf(expected), links { StreamTapeClient.fetchLinks(play, it) })
        assertEquals("https://site.to/", server.takeRequest().getHeader("Referer"))
    }

    @Test
    fun streamTapeGivesAnEmptyListWithoutABody() {
        // A site serving no page gives an empty list rather than an error.
        siteServer("https://streamtape.xyz")
        assertEquals(emptyList<LinkPlay>(), links { StreamTapeClient.fetchLinks(LinkPlay("https://streamtape.xyz/e/1"), it) })
    }

    @Test
    fun vidozaTakesThePlayerSourceWithRefererHeaders() {
        // The src of video#player is taken; referer becomes the embed page, and the Referer header
        // is the site origin without a trailing slash.
        siteServer("https://vidoza.net", "/embed-1.html" to """<video id="player"><source src="https://str.vidoza.net/v.mp4" type="video/mp4"></video>""")
        val play = LinkPlay("https://vidoza.net/embed-1.html", label)
        val expected = LinkPlay("https://str.vidoza.net/v.mp4", label, referer = play.link, headers = mapOf("Referer" to "https://vidoza.net"))
        assertEquals(listOf(expected), links { VidozaClient.loadPlayLinks(play, it) })
    }

    @Test
    fun vidcloudReadsTheSourcesArray() {
        // The label text on the page is ignored: the link keeps the passed label and the default
        // quality 0.
        siteServer("https://vidcloud9.com", "/streaming.php?id=1" to """playerInstance.setup({sources:[{file:'https://vc.to/1.m3u8',label:'auto P',type:'hls'}],});""")
        val link = "https://vidcloud9.com/streaming.php?id=1"
        assertEquals(listOf(LinkPlay("https://vc.to/1.m3u8", label, referer = link)), links { VidcloudClient.loadLinks(link, label, it) })
    }

    @Test
    fun videoBinReadsTheSourcesAt360() {
        // Every entry of the sources array becomes a link at quality 360; the request goes out
        // with the caller's referer, while the results carry the embed page as referer.
        val server = siteServer("https://videobin.co", "/embed-1.html" to """var player = { sources: ["https://vb.to/1.mp4","https://vb.to/2.mp4"] };""")
        val play = LinkPlay("https://videobin.co/embed-1.html", label, referer = "https://site.to/")
        val expected = listOf("https://vb.to/1.mp4", "https://vb.to/2.mp4").map { LinkPlay(it, label, 360, referer = play.link) }
        assertEquals(expected, links { VideoBinClient.resolveVideo(play, it) })
        assertEquals("https://site.to/", server.takeRequest().getHeader("Referer"))
    }

    @Test
    fun anonFilesTakesTheDownloadLinkWithItsQuality() {
        // Quality comes from "720p" in the file name of the download link.
        siteServer("https://anonfiles.com", "/x" to """<a id="download-url" href="https://cdn.anonfiles.com/x/movie_720p.mp4">Download</a>""")
        val expected = LinkPlay("https://cdn.anonfiles.com/x/movie_720p.mp4", label, 720)
        assertEquals(listOf(expected), links { AnonFilesClient.resolveLink("https://anonfiles.com/x", label, it) })
    }

    @Test
    fun jawcloudFollowsEachDownloadButton() {
        // Each download_video call gives a mode and a hash, and the resolver requests this path
        // with them; mode n maps to 720 and l to 360.
        val dl = "/dl?op=download_orig&id=ab&mode="
        siteServer("https://jawcloud.co", "/embed-ab.html" to "download_video('ab','n','h1') download_video('ab','l','h2')",
            "${dl}n&hash=h1" to """<div class="otherBtn"><a href="https://dl.to/n.mp4">Go</a></div>""", "${dl}l&hash=h2" to """<div class="otherBtn"><a href="https://dl.to/l.mp4">Go</a></div>""")
        val expected = listOf(LinkPlay("https://dl.to/n.mp4", label, 720), LinkPlay("https://dl.to/l.mp4", label, 360))
        assertEquals(expected, links { JawcloudClient.loadDownloadLinks("https://jawcloud.co/embed-ab.html", label, it) })
    }

    @Test
    fun m4uvReadsThePlaylistQualities() {
        // "1080p" maps to 1080, and "auto" falls back to 720.
        val server = siteServer("https://m4umv.com", "/play/1" to """playlist: [{file:'https://m4.to/1.mp4',label:'1080p',type:'mp4'},{file:'https://m4.to/2.mp4',label:'auto',type:'mp4'}],""")
        val play = LinkPlay("https://m4umv.com/play/1", label, referer = "https://site.to/")
        val expected = listOf(LinkPlay("https://m4.to/1.mp4", label, 1080, referer = play.link), LinkPlay("https://m4.to/2.mp4", label, 720, referer = play.link))
        assertEquals(expected, links { M4uvService.fetchLinks(play, it) })
        assertEquals("https://site.to/", server.takeRequest().getHeader("Referer"))
    }

    @Test
    fun yourUploadTakesTheFileUrl() {
        // The caller's quality 480 is kept, and domain is set to the site origin.
        siteServer("http://www.yourupload.com", "/embed/1" to "jwplayer().setup({ file: 'https://yu.to/v.mp4', });")
        val link = "http://www.yourupload.com/embed/1"
        val expected = LinkPlay("https://yu.to/v.mp4", label, 480, referer = link, domain = "http://www.yourupload.com")
        assertEquals(listOf(expected), links { YourUploadService.fetchLinks(link, label, 480, it) })
    }

    @Test
    fun voeReadsTheSourcesWithTheirSizes() {
        // size "1080p" maps to 1080 and "auto" to 720; referer stays empty here.
        siteServer("https://voe.sx", "/e/1" to "var sources = [{src:'https://voe.to/1.mp4',size:'1080p'},{src:'https://voe.to/2.mp4',size:'auto'}];")
        val play = LinkPlay("https://voe.sx/e/1", label)
        val expected = listOf(LinkPlay("https://voe.to/1.mp4", label, 1080), LinkPlay("https://voe.to/2.mp4", label, 720))
        assertEquals(expected, links { VoeLinkFetcher.fetchLinks(play, it) })
    }
}
