/*
 * Points each of the three IP lookup clients at a MockWebServer through its api reference, serves
 * one JSON body per client, and checks both the field read back and the path each client
 * requested. The responses are queued in call order, so the lookups must run in the order the test
 * makes them.
 */
package unnamed

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import xyz.lorvelin.gotv.api.iplocation.GeoIpServiceApiRef
import xyz.lorvelin.gotv.api.iplocation.IpApiClientApiRef
import xyz.lorvelin.gotv.api.iplocation.IpClientApiRef

@RunWith(RobolectricTestRunner::class)
class IpLookupsTest {
    /**
     * The rule starts the server before each test and shuts it down after it, so every test begins
     * with an empty queue of responses.
     */
    @get:Rule
    val server = MockWebServer()

    /**
     * Builds a Retrofit API for the given interface on the server's root URL, with RxJava2 call
     * adapters so methods can return Observables and with Gson for the JSON bodies.
     */
    private fun <T> api(type: Class<T>): T = Retrofit.Builder().baseUrl(server.url("/"))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(type)

    @Test
    fun eachLookupGivesTheServedJson() {
        IpApiClientApiRef(IpApiClient).set(api(IpApiClient.IpApi::class.java))
        GeoIpServiceApiRef(GeoIpService).set(api(GeoIpService.GeoIpApi::class.java))
        IpClientApiRef(IpClient).set(api(IpClient.IpApi::class.java))
        // MockWebServer answers requests in the order they arrive, so NL goes to the first lookup,
        // DE to the second and FR to the third.
        listOf("""{"countryCode":"NL"}""", """{"country_code":"DE"}""", """{"cc":"FR"}""").forEach { server.enqueue(MockResponse().setBody(it)) }
        assertEquals("NL", IpApiClient.provideApi().fetchJson().blockingFirst()["countryCode"].asString)
        assertEquals("DE", GeoIpService.provideApi().fetchGeoIp().blockingFirst()["country_code"].asString)
        assertEquals("FR", IpClient.getOrCreateApi().fetchIp().blockingFirst()["cc"].asString)
        // takeRequest returns the recorded requests in arrival order, so the three paths also
        // confirm the call order.
        assertEquals(listOf("/json/", "/geoip", "/"), List(3) { server.takeRequest().path })
    }
}
