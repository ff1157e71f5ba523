/*
 * Checks that each site client sends its requests to the right place, in the right way, using one
 * MockWebServer on 127.0.0.1. Some clients reach it through setDomain, others through an API
 * reference, and Trendz through its api field set by reflection. Each test then reads the single
 * request and compares its path, headers and body. The server is created for each test instance
 * and holds one queued JSON body, enough for one request.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xyz.lorvelin.gotv.api.m4ufree.M4uFreeClientApiRef
import xyz.lorvelin.gotv.api.pubfilm.PubfilmApiProperty
import xyz.lorvelin.gotv.model.AnimeSource

/**
 * The site clients with no scraper yet reach their endpoints on a local server.
 */
@RunWith(RobolectricTestRunner::class)
class SiteClientsTest {
    private val server = MockWebServer().apply {
        enqueue(MockResponse().setBody("""{"ok":1}"""))
        start(java.net.InetAddress.getByName("127.0.0.1"), 0)
    }
    private val local = "http://127.0.0.1:${server.port}"

    /** An API on the local server, for a client whose requests the domain setting can't move. */
    private fun <T> localApi(api: Class<T>, client: OkHttpClient = OkHttpClient()): T =
        Retrofit.Builder().baseUrl(local).addConverterFactory(TrendzConverter.create())
            .addConverterFactory(GsonConverterFactory.create()).client(client).build().create(api)

    @Test
    fun flixtorPostsItsSearch() {
        // Requests for the Flixtor domain now go to the local server.
        setDomain(AnimeSource.FLIXTOR.url, local)
        val body = FlixtorClient.getOrCreateApi().search("s=heat".toRequestBody("application/x-www-form-urlencoded".toMediaType())).execute().body()!!.string()
        val request = server.takeRequest()
        // The Referer is still the site's url even though the request went to the local server.
        assertEquals(listOf("""{"ok":1}""", "POST /wp-admin/admin-ajax.php", "XMLHttpRequest", AnimeSource.FLIXTOR.url, "s=heat"),
            listOf(body, "${request.method} ${request.path}", request.getHeader("X-Requested-With"), request.getHeader("Referer"), request.body.readUtf8()))
    }

    @Test
    fun swatchSeriesGetsAPage() {
        setDomain(AnimeSource.SWATCHSERIES.url, local)
        SwatchSeriesClient.provideApi().pageSync("/serie/x").execute()
        assertEquals(listOf("/serie/x", AnimeSource.SWATCHSERIES.url), server.takeRequest().let { listOf(it.path, it.getHeader("Referer")) })
    }

    @Test
    fun m4uFreeSearchesThroughTheApiSetOnIt() {
        // M4uFreeClient hands out whatever API has been set on its reference.
        M4uFreeClientApiRef(M4uFreeClient).set(localApi(M4uFreeClient.M4uFreeApi::class.java))
        M4uFreeClient.getOrCreateApi().search("heat").execute()
        assertEquals(listOf("/search/heat.html", AnimeSource.M4UFREE.url), server.takeRequest().let { listOf(it.path, it.getHeader("Referer")) })
    }

    @Test
    fun pubfilmSearchesThroughTheApiSetOnIt() {
        PubfilmApiProperty(PubfilmClient.instance).set(localApi(PubfilmApi::class.java))
        // PubfilmApiDefaults.search builds the /?s= query on the API it is given.
        PubfilmApiDefaults.search(PubfilmClient.instance.provideApi(), "heat").execute()
        assertEquals(listOf("/?s=heat", AnimeSource.PUBFILM.url), server.takeRequest().let { listOf(it.path, it.getHeader("Referer")) })
    }

    @Test
    fun trendzReadsItsSearchAsJson() {
        // Trendz has neither a domain hook nor an ApiRef: its api field is set directly.
        TrendzClient::class.java.getDeclaredField("api").apply { isAccessible = true }
            .set(TrendzClient, localApi(TrendzClient.TrendzApi::class.java, OkHttpClient.Builder().addInterceptor(TrendzClient.UserAgentInterceptor).build()))
        assertEquals(1, TrendzClient.getOrCreateApi().search("heat").execute().body()!!.getInt("ok"))
        val request = server.takeRequest()
        assertEquals(listOf("/trendz/trendz.php", "heat", "trendzmovie.online", true),
            listOf(request.requestUrl!!.encodedPath, request.requestUrl!!.queryParameter("fines"), request.getHeader("Host"), request.getHeader("User-Agent")!!.startsWith("Dalvik")))
    }
}
