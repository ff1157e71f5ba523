/*
 * Scrapes one source for search results, details, episode lists and stream links through
 * PutlockerApiClient. It parses HTML with Jsoup and JSON with org.json. The expected order is
 * search, then fetchDetails, which stores watchUrl on the Anime, then getEpisodes and fetchLinks,
 * which both send that watchUrl. Every method catches and logs any exception, returning or
 * emitting only what it had built before the failure.
 */
package unnamed

import io.reactivex.ObservableEmitter

import org.json.JSONObject
import org.jsoup.Jsoup

import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

class PutlockerSource : AnimeSourceBase() {

    override fun getSource(): AnimeSource = AnimeSource.PUTLOCKER

    override fun fetchDetails(anime: Anime): Anime {
        try {
            val api = PutlockerApiClient.provideApi()
            val playerRes = api.loadPage(anime.url).execute()
            val document = Jsoup.parse(playerRes.body()!!.string())
            val info = document.select("div.mvic-info").text()
            // Takes the first four-digit run in the info text, so 'Released: 2019 Genre' gives
            // 2019.
            anime.year = info.findFirstMatch("\\d{4}")
            // A missing element makes selectFirst return null and throw; the catch keeps any year
            // already set on the Anime.
            val urlImdb = document.selectFirst("div#mv-info").selectFirst("a").attr("href")
            anime.watchUrl = urlImdb
        } catch (e: Exception) {
            e.logError()
        }
        return anime
    }

    override fun fetchLinks(
        episode: Episode,
        anime: Anime,
        emitter: ObservableEmitter<List<LinkPlay>>
    ) {
        try {
            val api = PutlockerApiClient.provideApi()
            // anime.watchUrl must already be set by fetchDetails for this request to carry it.
            val playerRes = api.getMovieEmbed(episode.url, anime.watchUrl).execute()
            val responseBody = playerRes.body()!!.string()
            val jsonObject = JSONObject(responseBody)
            val streamUrl = jsonObject.getString("src")
            // The label is the source code in brackets followed by [DR]; code PL gives [PL][DR].
            val name = "[${getSource().animeSourceCode}][DR]"
            val referer = "${anime.watchUrl}?ep=${episode.url}"
            emitter.onNext(
                listOf(
                    LinkPlay (
                        link = streamUrl,
                        label = name,
                        isM3u8 = true,
                        referer = referer
                    )
                )
            )
        } catch (e: Exception) {
            // On failure nothing is emitted, and this method never completes the emitter on either
            // path.
            e.logError()
        }
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        val episodes = arrayListOf<Episode>()
        try {
            // The URL needs a trailing slash: .../show-123/ gives 123, while .../show-123 gives no
            // id and an empty list.
            val id = anime.url.findGroup("(\\d+)\\/$", 1)
            if (id.isNotEmpty()) {
                val playerRes = PutlockerApiClient.provideApi().getMovieEpisodes(
                    id, anime.watchUrl
                ).execute()
                val responseBody = playerRes.body()!!.string()
                val jsonObject = JSONObject(responseBody)
                val html = jsonObject.getString("html")
                val seasons = Jsoup.parse(html)
                seasons.select("a").forEach { section ->
                    val idEp = section.attr("data-id")
                    // Movies keep every anchor with an empty name. Series keep only anchors whose
                    // text has Episode N, so 'Episode 12' is named 12.
                    if (anime.isMovie) {
                        episodes.add(Episode(idEp, ""))
                    } else {
                        val nameEp = section.text().findGroup("Episode\\s(\\d+)", 1)
                        if (nameEp.isNotEmpty()) {
                            episodes.add(Episode(idEp, nameEp))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.logError()
        }
        return episodes
    }

    override fun search(keyword: String, imdbId: String): List<Anime> {
        val animes = arrayListOf<Anime>()
        try {
            val apiService = PutlockerApiClient.provideApi()
            val response = apiService.search(
                keyword.replace(" ", "+"),
            ).execute()
            val document = Jsoup.parse(response.body()!!.string())
            // An item missing its link or heading throws, which ends the loop but keeps the
            // results added so far.
            document.select("div.ml-item").forEach {
                val href = PutlockerApiClient.PUTLOCKER_URL + it.selectFirst("a").attr("href")
                val name = it.selectFirst("h2").text()
                // A Season tag marks a series: 'Show - Season 2' is a series, named Show after the
                // replace below.
                val isSerie = name.findFirstMatch("Season\\s?\\d+").isNotEmpty()
                val newName = name.replace("-\\s?Season\\s?\\d+".toRegex(), "").trim()
                // The fourth argument is !isSerie, so titles without a season tag are flagged
                // true.
                animes.add(
                    Anime(
                        href,
                        newName,
                        "",
                        !isSerie,
                        "",
                        source = getSource()
                    )
                )
            }
        } catch (e: Exception) {
            e.logError()
        }
        return animes
    }
}
