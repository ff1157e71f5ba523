package unnamed

import io.reactivex.Observable
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

/**
 * A mockwebserver on 127.0.0.1 that the site's requests go to through the domain setting. It answers
 * each path (with its query) from pages, anything else with 404.
 */
fun siteServer(source: AnimeSource, vararg pages: Pair<String, String>): MockWebServer {
    val server = MockWebServer()
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) =
            pages.toMap()[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
    }
    server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
    setDomain(source.url, "http://127.0.0.1:${server.port}")
    return server
}

/** The lists a source emits for an episode, completed the way its caller completes them. */
fun AnimeSourceBase.links(episode: Episode, anime: Anime): List<List<LinkPlay>> =
    Observable.create<List<LinkPlay>> { fetchLinks(episode, anime, it); it.onComplete() }.blockingIterable().toList()
