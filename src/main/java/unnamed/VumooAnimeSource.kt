/*
 * Scrapes the Vumoo site to search titles, read a title's year and episode list, and resolve an
 * episode to HLS stream links. search fetches the search page to get a token, then queries
 * suggestions with it. fetchDetails parses the title page with Jsoup and stores the results on the
 * Anime it was given. fetchLinks reads the player setup, fetches the playlist it names and builds
 * one LinkPlay per stream. Each step logs and swallows exceptions and returns what it gathered.
 */
package unnamed

import io.reactivex.ObservableEmitter
import java.util.regex.Pattern

import org.json.JSONObject
import org.jsoup.Jsoup

import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

class VumooAnimeSource : AnimeSourceBase() {

    override fun getSource(): AnimeSource {
        return AnimeSource.VUMOO
    }

    override fun search(keyword: String, imdbId: String): List<Anime> {
        val animes = mutableListOf<Anime>()

        try {
            val api = VumooEndpoints.provideApi()
            val response = api.fetchSearchPage().execute()
            val body = response.body()!!

            // The token is the t= value of a search link; if it comes back empty, no suggestion
            // query is made and the list stays empty.
            val token = body.string()
                .findGroup("search\\??[^\"]*t=([^\"]+)", 1)
            if (token.isNotEmpty()) {
                val response = VumooEndpoints.provideApi().fetchSuggestions(keyword, token).execute()
                val body = response.body()!!
                val json = JSONObject(body.string())
                val suggestions = json.getJSONArray("suggestions")
                val count = suggestions.length()

                for (i in 0 until count) {
                    val item = suggestions.getJSONObject(i)
                    val rawName = item.getString("value")
                    // Parenthesised text is removed, e.g. 'Title (2019)' becomes 'Title'; the
                    // greedy match also drops everything between the first '(' and the last ')'.
                    val name = rawName.replace(Regex("\\(.+\\)"), "").trim()
                    val data = item.getJSONObject("data")
                    val url = VumooEndpoints.baseUrl() + data.getString("href")
                    val isMovie = data.getString("type") == "movies"
                    val anime = Anime(
                        url = url,
                        name = name,
                        posterUrl = "",
                        isMovie = isMovie,
                        "",
                        source = getSource())
                    animes.add(anime)
                }
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return animes
    }

    override fun fetchDetails(anime: Anime): Anime {
        try {
            val api = VumooEndpoints.provideApi()
            val response = api.fetchPage(anime.url).execute()
            val body = response.body()!!

            val document = Jsoup.parse(body.string())
            // If selectFirst finds no film box, the null dereference lands in the catch, and year
            // and episodes are left as they were.
            val info = document.selectFirst("div.film-box").selectFirst("div.row").text()
            // The greedy .+ makes the group the last four consecutive digits after 'Release', e.g.
            // 'Release: 2019 Genre: Drama' gives 2019.
            val year = info.findGroup("Release.+(\\d{4})", 1)
            anime.year = year

            val episodes = mutableListOf<Episode>()
            val episodesTag = document.select("ul.episodes")
            val links = episodesTag.select("a")

            for (link in links) {
                val url = link.attr("embedUrl")
                val title = link.text().toLowerCase()

                // Movies keep every link, named by its text; series keep only links whose
                // lowercased title has a season and episode number.
                if (anime.isMovie) {
                    val episode = Episode(
                        url = url,
                        name = title)
                    episodes.add(episode)
                } else {
                    // The pattern reads 's01e02' as season 1 and episode 2, and 's10e12' as 10 and
                    // 12, because the optional 0 drops one leading zero.
                    val season = title.findGroup("s0?(\\d+)e0?(\\d+)", 1)
                    val episodeNum = title.findGroup("s0?(\\d+)e0?(\\d+)", 2)

                    if (season.isNotEmpty() && episodeNum.isNotEmpty()) {
                        val episode = Episode(
                            url = url,
                            name = episodeNum,
                            episodeNum = episodeNum.toInt(),
                            seasonNum = season.toInt())
                        episodes.add(episode)
                    }
                }
            }
            // Assigned only after the loop finishes, so an exception leaves the earlier episode
            // list in place.
            anime.episodes = episodes

        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return anime
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        return anime.episodes
    }

    override fun fetchLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        val links = mutableListOf<LinkPlay>()

        try {
            val api = VumooEndpoints.provideApi()
            val response = api.fetchPage(episode.url, anime.url).execute()
            val body = response.body()!!

            // The player config is the object literal passed to setup(, and only the first
            // playlist entry is used.
            val json = JSONObject(body.string()
                .findGroup("setup\\((\\{.+\\})", 1))
            val playlist = json.getJSONArray("playlist")
            val item = playlist.getJSONObject(0)

            LogUtil.logMessage("VUMOO", item.toString())

            var source = item.getString("file")

            if (source.startsWith("//"))
                source = "https:" + source

            val m3uResponse = VumooEndpoints.provideApi().fetchPage(source, episode.url).execute()
            val m3uBody = m3uResponse.body()!!
            val m3u = m3uBody.string()
            val baseSource = source.findFirstMatchOrDefault("http.+\\/")
            // A URI on an #EXT-X-MEDIA line gives a single link fixed at quality 720; otherwise
            // each #EXT-X-STREAM-INF line becomes one link.
            val onlySource = m3u.findGroup("#EXT-X-MEDIA.+URI=\"([^\"]+)", 1)

            if (onlySource.isNotEmpty()) {
                source = baseSource + onlySource
                val quality = 720
                val label = "[${getSource().getAnimeSourceCode()}][HLS]"
                val linkPlay = LinkPlay(source, label, quality, referer = episode.url)
                links.add(linkPlay)
            } else {
                // Group 1 is the height in RESOLUTION and group 2 is the following line, e.g.
                // RESOLUTION=1280x720 followed by low/720.m3u8 gives quality 720 at baseSource
                // plus low/720.m3u8.
                val regex = Pattern.compile("#EXT-X-STREAM-INF.+RESOLUTION=\\d+x(\\d+).*\\n(.+)")
                val matcher = regex.matcher(m3u)

                while (matcher.find()) {
                    source = baseSource + matcher.group(2)
                    val quality = matcher.group(1).toInt()
                    val label = "[${getSource().getAnimeSourceCode()}][HLS]"
                    val linkPlay = LinkPlay(
                        link = source,
                        label = label,
                        quality = quality,
                        referer = episode.url.findDomain(),
                        origin = episode.url.findDomain())
                    links.add(linkPlay)
                }
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }

        // Emits one list and does not call onComplete.
        emitter.onNext(links)
    }
}
