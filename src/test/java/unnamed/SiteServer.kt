package unnamed

import android.os.Looper
import io.reactivex.Observable
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

/**
 * A mockwebserver on 127.0.0.1 that the site's requests go to through the domain setting. It answers
 * each path (with its query) from pages, a page's text or a made response, anything else with 404.
 */
fun siteServer(site: String, vararg pages: Pair<String, Any>): MockWebServer {
    val server = MockWebServer()
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = when (val page = pages.toMap()[request.path]) {
            null -> MockResponse().setResponseCode(404)
            is MockResponse -> page
            else -> MockResponse().setBody(page.toString())
        }
    }
    server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
    setDomain(site, "http://127.0.0.1:${server.port}")
    return server
}

fun siteServer(source: AnimeSource, vararg pages: Pair<String, Any>) = siteServer(source.url, *pages)

/** Runs the main looper until condition holds, for up to 5 s. */
fun waitFor(condition: () -> Boolean) {
    for (i in 0 until 250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The lists a source emits for an episode, completed the way its caller completes them. */
fun AnimeSourceBase.links(episode: Episode, anime: Anime): List<List<LinkPlay>> =
    Observable.create<List<LinkPlay>> { fetchLinks(episode, anime, it); it.onComplete() }.blockingIterable().toList()
