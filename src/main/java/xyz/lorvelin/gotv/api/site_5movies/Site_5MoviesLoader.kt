/*
 * Scrapes the 5movies pages through the Site_5Movies API for search, details and playable links,
 * parsing each HTML response with Jsoup. Search yields Anime records whose id is the page url.
 * fetchDetails turns that page into a year, a movie flag and an episode list. getEpisodes only
 * returns that stored list, and fetchLinks emits one host link at a time for an episode. Each
 * method catches every exception and logs it, so a failure gives partial or empty results.
 */
package xyz.lorvelin.gotv.api.site_5movies

import io.reactivex.ObservableEmitter
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import unnamed.AnimeSourceBase
import unnamed.LogUtil
import unnamed.RegexUtils
import unnamed.Site_5Movies
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

class Site_5MoviesLoader : AnimeSourceBase() {
    public override fun getSource(): AnimeSource {
        return AnimeSource.SITE_5MOVIES
    }

    override fun fetchDetails(anime: Anime): Anime {
        try {
            // A null body fails the !! check; the catch below then logs it and returns the anime
            // unchanged.
            val body: ResponseBody = Site_5Movies.instance.provideApi().fetchPage(anime.id).execute().body()!!
            val document: Element = Jsoup.parse(body.string())
            LogUtil.logMessage("5MOVIE", document.select("div.content-table").text())
            // Takes the first run of four digits in the info table, for example "2019" from
            // "Released: 2019-05-01".
            anime.year = RegexUtils.findFirstMatchOrDefault(document.select("div.content-table").text(), "\\d{4}")
            // A page without a season list is a movie
            anime.isMovie = document.select("ul.show_season").isEmpty()
            val episodes = ArrayList<Episode>()
            if (anime.isMovie) {
                // A movie gets one episode whose url is the anime id, so fetchLinks loads the same
                // page.
                episodes.add(Episode(anime.id, ""))
            } else {
                for (season in document.select("ul.show_season")) {
                    val seasonId = season.attr("data-id")
                    for (link in season.select("a")) {
                        var url = link.attr("href")
                        val episodeNumber = RegexUtils.findGroupOrDefault(link.text(), "Episode\\s?(\\d+)", 1)
                        if (StringUtils.startsWith(url, "//")) {
                            url = "https:" + url
                        }
                        if (episodeNumber.length > 0) {
                            // A data-id that is not a number throws here, and the whole list is
                            // dropped in the catch.
                            episodes.add(Episode(url, episodeNumber, seasonNum = Integer.parseInt(seasonId), episodeNum = Integer.parseInt(episodeNumber)))
                        }
                    }
                }
            }
            anime.episodes = episodes
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return anime
    }

    override fun fetchLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            for (hostList in Jsoup.parse(Site_5Movies.instance.provideApi().fetchPage(episode.url, anime.id).execute().body()!!.string()).select("div.links").select("ul")) {
                // The href is relative, so it is joined to the site's base url.
                val url = Site_5Movies.instance.baseUrl + hostList.selectFirst("li.download")!!.selectFirst("a")!!.attr("href")
                val linkName = hostList.selectFirst("li.link-name")!!.text()
                val hostName = RegexUtils.findFirstMatchOrDefault(linkName, "[^\\.]+")
                val capitalizedHost = Regex("^.").replace(hostName, LinkLabelTransform)
                // Each host is sent as its own one-item list; the link must be resolved by a POST
                // with this form body.
                emitter.onNext(listOf(LinkPlay(url, "[" + getSource().animeSourceCode + "][" + capitalizedHost + "]", needResolve = true, host = linkName, method = "post", postData = "chtc=Click+Here+to+Continue")))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
    }

    /**
     * Only returns what fetchDetails stored on the anime.
     */
    override fun getEpisodes(anime: Anime): List<Episode> {
        return anime.episodes
    }

    override fun search(keyword: String, imdbId: String): List<Anime> {
        val animes = ArrayList<Anime>()
        try {
            // Spaces become "+" to form the query, for example "the office" becomes "the+office".
            val document: Element = Jsoup.parse(Site_5Movies.instance.provideApi().search(StringUtils.replace(keyword, " ", "+")).execute().body()!!.string())
            for (item in document.select("div.movie-list")) {
                var url = item.selectFirst("a")!!.attr("href")
                // Removes text in parentheses, so "Title (2019)" becomes "Title "; the greedy
                // match runs from the first "(" to the last ")".
                val rawTitle = Regex("\\(.+\\)").replace(item.selectFirst("h1")!!.text(), "")
                val title = rawTitle.trim()
                if (StringUtils.startsWith(url, "//")) {
                    url = "https:" + url
                }
                // The url is also the id, which is what fetchDetails passes to fetchPage.
                animes.add(Anime(url, title, "", true, "", id = url, source = getSource()))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return animes
    }
}
