/*
 * Scrapes LosMovies HTML fetched through LosMoviesClient and parsed with Jsoup. search turns
 * result cards into Anime entries. fetchDetails fills in the year and the episode list, and
 * getEpisodes only returns that stored list, so fetchDetails must run first. fetchLinks wraps an
 * episode URL, unchanged, as a single direct playable link. Each method logs and swallows any
 * exception, returning whatever it had built before the failure.
 */
package unnamed

import io.reactivex.ObservableEmitter
import java.util.Locale
import org.jsoup.Jsoup
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

class LosMoviesSource : AnimeSourceBase() {

    override fun getSource(): AnimeSource {
        return AnimeSource.LOSMOVIES
    }

    override fun fetchDetails(anime: Anime): Anime {
        try {
            val response = LosMoviesClient.provideApi().loadPage(anime.url).execute()
            // A missing body or an absent element on the page throws here or below, and the catch
            // at the end handles it.
            val html = response.body()!!.string()
            val responseDoc = Jsoup.parse(html)

            val divFull = responseDoc.selectFirst("div.showEntityFullMovie")
            val serverInfo = divFull.selectFirst("div.showRowRelease")
            val txtInfo = serverInfo.text()
            // Takes the first run of four digits in the release row text.
            val year = RegexUtils.findFirstMatchOrDefault(txtInfo, "\\d{4}")
            anime.year = year
            val episodes: MutableList<Episode> = ArrayList()
            // For movies, every hidden-link cell becomes its own Episode with an empty name, so
            // three mirror links give three entries.
            if (anime.isMovie) {
                val epsElement = responseDoc.select("td.linkHiddenUrl")
                for (iepElement in epsElement) {
                    val link = iepElement.text()
                    episodes.add(Episode(link, ""))
                }
            } else {
                val titles = responseDoc.select("div.season")
                for (baseElement in titles) {
                    val seasonItems = baseElement.select("h3")
                    // The i-th h3 heading is paired with the i-th links table, so the page must
                    // list them in matching order.
                    val seasonLinks = baseElement.select("table.tableLinks")
                    for ((index, element) in seasonItems.withIndex()) {
                        val elSeason = element.text().lowercase(Locale.getDefault())
                        // E.g. heading "Season 2 Serie 5" gives seasonIdx "2" and episodeIdx "5";
                        // headings missing either number are skipped.
                        val seasonIdx = RegexUtils.findGroupOrDefault(elSeason, "season\\s?(\\d+)", 1)
                        val episodeIdx = RegexUtils.findGroupOrDefault(
                            element.text().lowercase(Locale.getDefault()),
                            "serie\\s?(\\d+)",
                            1
                        )
                        if (seasonIdx.isNotEmpty() && episodeIdx.isNotEmpty()) {
                            val epsElement = seasonLinks[index].select("td.linkHiddenUrl")
                            for (iepElement in epsElement) {
                                val link = iepElement.text()
                                // Each link under a heading becomes a separate Episode that shares
                                // the same season and episode numbers; the episode number as text
                                // is its name.
                                episodes.add(
                                    Episode(
                                        link,
                                        episodeIdx,
                                        seasonNum = seasonIdx.toInt(),
                                        episodeNum = episodeIdx.toInt()
                                    )
                                )
                            }
                        }
                    }
                    // Logs the counts of headings and tables so a mismatch between them can be
                    // spotted.
                    LogUtil.logMessage("LOSMOVIES", "${seasonItems.size} ${seasonLinks.size}")
                }
            }
            // Episodes are assigned only after parsing finishes, so a failure keeps the old list,
            // although the year may already have been updated.
            anime.episodes = episodes
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return anime
    }

    override fun fetchLinks(
        episode: Episode,
        anime: Anime,
        emitter: ObservableEmitter<List<LinkPlay>>
    ) {
        try {
            // The label puts the source code and the URL's host in brackets. The anime page is
            // sent as the referer.
            val links = listOf(
                LinkPlay(
                    link = episode.url,
                    label =
                    "[${getSource().animeSourceCode}][${RegexUtils.findHost(episode.url)}]",
                    referer = anime.url,
                    direct = true
                )
            )
            emitter.onNext(links)
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        return anime.episodes
    }

    override fun search(keyword: String, imdbId: String): List<Anime> {
        val list: MutableList<Anime> = ArrayList()
        try {
            val responseDoc = LosMoviesClient.provideApi().search(
                    keyword).execute().body()!!.string()
            val doc = Jsoup.parse(responseDoc)
            val items = doc.select("div.showEntityMovie").iterator()
            while (items.hasNext()) {
                val item = items.next()
                // Result links are relative, so the base URL is added in front.
                val titleUrl = LosMoviesClient.getBaseUrl() +
                        item.selectFirst("div.showRowImage").selectFirst("a").attr("href")
                val title = item.selectFirst("h4.showRowName").text()
                // A card counts as a movie when it has no movieTV marker. Rate and year stay blank
                // until fetchDetails runs.
                val isMovie = item.selectFirst("div.movieTV") == null
                val anime = Anime(
                        rate = "",
                        isMovie = isMovie,
                        year = "",
                        url = titleUrl,
                        name = title,
                        source = getSource())
                list.add(anime)
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return list
    }
}
