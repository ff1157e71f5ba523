/*
 * Drives MainActivity against a MockWebServer that plays TMDB, with base and image URLs pointed at
 * it before each test. The dispatcher records every non-image request as path and query, so tests
 * can assert exactly which pages were fetched. The tests cover paging through a genre, reopening
 * from the cache, a one-page collection, the recent list after a title is opened and the empty
 * state. Each waitFor idles the main looper until the adapter or view reaches the expected state.
 */
package xyz.lorvelin.gotv.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.play.movhd.fref.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import unnamed.AnimeAdapter
import unnamed.setSourceSearch
import unnamed.setTmdbBaseUrl
import unnamed.setTmdbImageUrl
import unnamed.waitFor
import xyz.lorvelin.gotv.view.fragment.tmdb.TmdbMovieByCatFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = MockWebServer()
    private val requests = mutableListOf<String>()

    // Genre 28 has three pages of 12 movies, genre 99 none; collection 10 has two movies.
    @Before
    fun setUp() {
        // Dispatch runs on server threads, so adds to the request log are synchronized.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Image requests get a 404 and are left out of the log, so only data requests are
                // counted.
                if (url.encodedPath.startsWith("/img/")) return MockResponse().setResponseCode(404)
                synchronized(requests) { requests.add(url.encodedPath + " " + url.query) }
                // A request without a page parameter is treated as page 1.
                val page = url.queryParameter("page")?.toInt() ?: 1
                val body = when {
                    // Genre 28 page p returns twelve movies with ids from (p-1)*12, named "Movie
                    // p." plus index, so page 2's last item is "Movie 2.11" with id 23.
                    url.encodedPath == "/collection/10" -> JSONObject().put("parts", movies("Part", 1, 2))
                    url.queryParameter("with_genres") == "28" -> JSONObject().put("page", page).put("total_pages", 3)
                        .put("results", movies("Movie $page.", (page - 1) * 12, 12))
                    else -> JSONObject().put("page", 1).put("total_pages", 0).put("results", JSONArray())
                }
                return MockResponse().setBody(body.toString())
            }
        }
        // With no port given, the server binds a free port, which the URLs below read back.
        server.start()
        setTmdbBaseUrl("http://127.0.0.1:${server.port}/")
        setTmdbImageUrl("http://127.0.0.1:${server.port}/img")
        setSourceSearch(emptyList())
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds count movie objects with consecutive ids starting at firstId and titles made of name
     * plus index.
     */
    private fun movies(name: String, firstId: Int, count: Int) = JSONArray((0 until count).map {
        JSONObject().put("id", firstId + it).put("title", "$name$it").put("poster_path", "/p.jpg").put("release_date", "2001-01-01")
    })

    /**
     * Reads the names from the list adapter's current submitted list.
     */
    private fun names(activity: MainActivity) =
        (activity.findViewById<RecyclerView>(R.id.listView).adapter as AnimeAdapter).currentList.map { it.name }

    @Test
    fun homeShowsTheGenresFirstPageLoadsTheNextAtTheEndAndComesBackOnTheSavedPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { names(activity).size == 12 }
        assertEquals("Movie 1.0", names(activity)[0])
        // Scrolling far past the end triggers loading the next page.
        activity.findViewById<RecyclerView>(R.id.listView).scrollBy(0, 100000)
        waitFor { names(activity).size == 24 }
        assertEquals("Movie 2.11", names(activity)[23])
        // Exactly the first two pages were requested, in order.
        assertEquals(listOf("/discover/movie with_genres=28&api_key=tmdb-api-key&language=en-US&page=1",
            "/discover/movie with_genres=28&api_key=tmdb-api-key&language=en-US&page=2"), requests)

        // Opened again, the list comes from the cache and goes on from the saved page.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty-four items come back without any new request, as the size check below confirms.
        waitFor { names(again).size == 24 }
        again.findViewById<RecyclerView>(R.id.listView).scrollBy(0, 100000)
        waitFor { names(again).size == 36 }
        // Scrolling on again adds only one request, for page 3.
        assertEquals(3, requests.size)
        assertEquals(true, requests[2].endsWith("page=3"))
    }

    @Test
    fun aCollectionListsItsMoviesOnOnePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The collection action loads collection 10 in place of the genre list.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_collection))
        waitFor { names(activity) == listOf("Part0", "Part1") }
        activity.findViewById<RecyclerView>(R.id.listView).scrollBy(0, 100000)
        // The collection has a single page, so scrolling to its end makes no further request and
        // the collection call stays last.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/collection/10 api_key=tmdb-api-key&language=en-US", requests.last())
    }

    @Test
    fun aTappedTitleOpensItsScreenAndIsListedInRecent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { names(activity).size == 12 }
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        // Clicking position 1 opens "Movie 1.1".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Building TitleActivity from the started intent is what puts the title into recent.
        Robolectric.buildActivity(TitleActivity::class.java, intent).setup()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_recent))
        // Recent lists only the opened title.
        waitFor { names(activity) == listOf("Movie 1.1") }
    }

    @Test
    fun anEmptyListShowsTheEmptyState() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Genre 99 gets an empty result from the dispatcher.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, TmdbMovieByCatFragment.newInstance("99")).commit()
        // The empty view may not exist until the fragment inflates, hence the null-safe check.
        waitFor { activity.findViewById<View>(R.id.emptyView)?.visibility == View.VISIBLE }
        assertEquals("No movies found", activity.findViewById<TextView>(R.id.emptyMessage).text)
    }
}
