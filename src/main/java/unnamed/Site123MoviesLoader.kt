/*
 * Implements search, episode listing and link extraction for the SITE_123MOVIES source through the
 * Retrofit service from Site123MoviesSource. HTML is read with regexes and Jsoup, and search
 * results with org.json. search builds Anime entries whose url and id feed getEpisodes, which
 * posts the id and turns each a.gava anchor into an Episode. fetchLinks then posts values scraped
 * from the title page, and for shows from the stored anchor, and emits the returned iframe's src
 * as one LinkPlay. Every method catches exceptions, logs them and returns what it gathered so far,
 * so failures show up as empty results, not errors.
 */
package unnamed

import io.reactivex.ObservableEmitter
import org.json.JSONArray
import org.jsoup.Jsoup
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

class Site123MoviesLoader: AnimeSourceBase() {
    override fun getSource(): AnimeSource {
        return AnimeSource.SITE_123MOVIES
    }

    override fun fetchLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val service = Site123MoviesSource.getOrCreateApi()
            val response = service.fetchEpisodePage(anime.url).execute()
            val doc = response.body()!!.string()
            var linkIframe: String
            if (anime.isMovie) {
                // For movies gn, strx and id all come from the title page, while ep and server
                // come from the episode passed in.
                val gn = doc.findGroupOrDefault("gn[^\"\\{]+\"([^\"\\{\\s]+)", 1)
                val strx = doc.findGroupOrDefault("strx=([^&\"]+)", 1)
                val id = doc.findGroupOrDefault("&id=([^&\"]+)", 1)
                val postData = "ep=${episode.url}&server=${episode.server}&strx=$strx&gn=$gn&id=$id"
                val epResponse = service.postEpisodeLink(postData.toFormBody(), anime.url).execute()
                linkIframe = epResponse.body()!!.string()
            } else {
                // For shows the episode's stored anchor supplies ep, server, gn and id through its
                // data attributes; only strx still comes from the title page.
                val epDoc = episode.html!!
                val id = epDoc.findGroupOrDefault("data-id=\"([^\"]+)", 1)
                val title = epDoc.findGroupOrDefault("data-title=\"([^\"]+)", 1)
                val baseUrl = epDoc.findGroupOrDefault("data-base=\"([^\"]+)", 1)
                val mk = epDoc.findGroupOrDefault("data-mk=\"([^\"]+)", 1)
                val strx = doc.findGroupOrDefault("strx=([^&\"]+)", 1)
                val postData = "ep=$id&server=$baseUrl&strx=$strx&gn=$title&id=$mk"
                val epResponse = service.postEpisodeLink(postData.toFormBody(), anime.url).execute()
                linkIframe = epResponse.body()!!.string()
            }
            // Reduces the post response to the src captured after an <iframe tag.
            linkIframe = linkIframe.findGroupOrDefault("<iframe.+src=\"([^\"]+)", 1)
            val host = linkIframe.findHost()
            // The label tags the link with the source code and the player host, in the form
            // "[code][host]".
            val link = LinkPlay(
                linkIframe, "[${getSource().animeSourceCode}][$host]",
                isFilm = true
            )
            emitter.onNext(listOf(link))
        } catch (ex: Exception) {
            LogUtil.logError(ex)
        }

    }

    override fun getEpisodes(anime: Anime): MutableList<Episode> {
        val episodes = mutableListOf<Episode>()
        try {
            // The form field A1984 carries the anime id that search stored.
            val data = "A1984=${anime.id}"
            val response = Site123MoviesSource.getOrCreateApi().fetchEpisodes(
            data.toFormBody(), anime.url
            ).execute()
            val doc = response.body()!!.string()
            val elements = Jsoup.parse(doc).select("a.gava")
            for (element in elements) {
                val server = element.attr("data-id")
                val lnk = element.text()
                // Takes the first number without a leading zero in the anchor text, so "Episode
                // 07" yields "7".
                val episodeNumber = lnk.findFirstMatchOrDefault("[1-9]\\d*")
                // data-id becomes the server; the whole anchor is kept for fetchLinks.
                val episode = Episode(
                    server, episodeNumber,
                    element.attr("data-mk"), html = element.toString()
                )
                episodes.add(episode)
            }
        } catch (ex: Exception) {
            LogUtil.logError(ex)
        }
        return episodes
    }

    override fun fetchDetails(anime: Anime): Anime {
        return anime
    }

    override fun search(keyword: String, imdbId: String): MutableList<Anime> {
        val movies = mutableListOf<Anime>()
        try {
            val service = Site123MoviesSource.getOrCreateApi()
            val searchJson = service.searchTitles(keyword.toLowerCase()).execute().body()!!.string()
            val items = JSONArray(searchJson)
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                // Entries without a u field are skipped, because u becomes both the id and the URL
                // path segment.
                if (!item.has("u")) {
                    continue
                }
                val movieYear = item.getString("r")
                // Only entries whose r is exactly four digits are kept: "2019" passes, while "" or
                // "2019-20" does not.
                if (movieYear.matches("\\d{4}".toRegex())) {
                    val id = item.getString("u")
                    val isMovie = item.getString("t") == "m"
                    // Strips a trailing year from the name, so "Title 2019" becomes "Title".
                    val title = item.getString("n").replace("\\d{4}$".toRegex(), "").trim()
                    // A t value of "m" marks a movie and selects the film path; any other value
                    // goes under tvshows.
                    val urlPath = if (isMovie) "film" else "tvshows"
                    val url = "${Site123MoviesSource.baseUrl}/$urlPath/$id/"
                    val movie = Anime(
                        url, title, "", isMovie, "", year = movieYear,
                        id = id, source = getSource()
                    )
                    movies.add(movie)
                }
            }
        } catch (ex: Exception) {

            LogUtil.logError(ex)
        }
        return movies
    }

}
