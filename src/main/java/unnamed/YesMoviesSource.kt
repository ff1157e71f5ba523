/*
 * Scrapes YesMovies through HTML and JSON responses for search, details, episodes and HLS links.
 * search returns Anime whose slug is the full page URL. fetchDetails loads that page to fill url,
 * year and id, which getEpisodes and fetchLinks both send, so it has to run first. Each episode
 * keeps an item id and a server, and fetchLinks passes them back to get one m3u8 source. Errors
 * are logged, leaving partial or empty results.
 */
package unnamed

import io.reactivex.ObservableEmitter
import org.json.JSONObject
import org.jsoup.Jsoup
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

class YesMoviesSource : AnimeSourceBase() {

    override fun getSource(): AnimeSource
        = AnimeSource.YESMOVIES

    override fun fetchDetails(anime: Anime): Anime {
        try {
            val body = YesMoviesApiDefaults.fetchPage(YesMoviesClient.provideApi(), anime.slug)
                .execute().body()!!
            val document = Jsoup.parse(body.string())

            // If the element is missing, selectFirst returns null and attr throws. The fields set
            // before that point keep their new values, and the later ones stay unchanged.
            val detailUrl = document.selectFirst("a.bwac-btn").attr("href")
            anime.url = detailUrl

            val yearContext = document.select("div.mvici-right").text()
            // The year is the first four-digit run in the info block, so "Released: 2018" gives
            // "2018".
            anime.year = RegexUtils.findFirstMatch(yearContext, "\\d{4}")

            val movieId = document.selectFirst("a.btn-favorite").attr("data-movie")
            anime.id = movieId
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return anime
    }

    override fun fetchLinks(
        episode: Episode,
        anime: Anime,
        emitter: ObservableEmitter<MutableList<LinkPlay>>
    ) {
        try {
            val body = YesMoviesClient.provideApi().fetchSources(
                anime.id, episode.url, episode.server, anime.url
            ).execute().body()!!
            val jsonData = JSONObject(body.string())

            val link = jsonData.getString("src")
            // The label adds the link's host, so a link on cdn.example.com gets a tag ending in
            // [cdn.example.com].
            val finalTag = "[${source.animeSourceCode}][${RegexUtils.findHost(link)}]"

            // One link is emitted and marked as m3u8. This method does not call onComplete itself.
            emitter.onNext(mutableListOf(LinkPlay(link, finalTag, isM3u8 = true)))
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
    }

    override fun getEpisodes(anime: Anime): MutableList<Episode> {
        val episodes = mutableListOf<Episode>()
        try {
            val body = YesMoviesClient.provideApi().fetchEpisodes(anime.id, anime.slug)
                .execute().body()!!

            val jsonData = JSONObject(body.string())
            val block = jsonData.getString("html")

            val document = Jsoup.parse(block)
            val items = document.select("li.ep-item")

            for (i in items) {
                val epItemId = i.attr("data-id")
                val epServer = i.attr("data-server")
                val rawTitle = i.text()

                // "Episode 5" and "Episode5" both give "5", since the space is optional.
                val epNo = RegexUtils.findGroup(rawTitle, "Episode\\s?(\\d+)", 1)

                episodes.add(Episode(epItemId, epNo, epServer))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return episodes
    }

    override fun search(keyword: String, imdbId: String): MutableList<Anime> {
        val animes = mutableListOf<Anime>()
        try {
            // Visiting the status page first sets up the session for the search request
            YesMoviesApiDefaults.fetchPage(YesMoviesClient.provideApi(), YesMoviesClient.baseUrl + "/user/status.html")
                .execute()

            // Only spaces are replaced here, so "the office" becomes "keyword=the+office".
            val params = RegexUtils.toFormBody("keyword=" + keyword.replace(" ", "+"))
            val body = YesMoviesApiDefaults.searchPage(YesMoviesClient.provideApi(), params)
                .execute().body()!!

            val jsonData = JSONObject(body.string())
            val block = jsonData.getString("html")

            val document = Jsoup.parse(block)
            val items = document.select("li")

            for (item in items) {
                val itemInfo = item.selectFirst("a")

                val link = YesMoviesClient.baseUrl + itemInfo.attr("href")
                val rawTitle = item.select("a.ss-title").text()

                // A "- Season N" suffix marks a show, so "Lost - Season 2" is not a movie and is
                // cleaned to "Lost".
                val isMovie = RegexUtils.findFirstMatch(rawTitle, "\\s?-\\s?Season\\s(\\d+)").isEmpty()
                val cleanTitle = rawTitle.replace(Regex("\\s?-\\s?Season\\s(\\d+)"), "").trim()

                animes.add(Anime(link, cleanTitle, "", isMovie, "", slug = link, source = source))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return animes
    }
}
