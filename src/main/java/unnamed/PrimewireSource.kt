/*
 * Scrapes Primewire pages with Jsoup, through PrimewireProvider's API, into episodes, search
 * results and playable links. fetchLinks pairs each link anchor, by position, with an id cut from
 * the page's decrypted user data, and emits each link on its own. Every method catches and logs
 * exceptions. A failure therefore ends the scan and keeps only what was collected up to that
 * point, instead of raising an error.
 */
package unnamed

import com.google.common.base.Splitter
import io.reactivex.ObservableEmitter
import org.jsoup.Jsoup
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

class PrimewireSource : AnimeSourceBase() {
    
    override fun getSource(): AnimeSource
        = AnimeSource.PRIMEWIRE
    
    override fun fetchLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            // If the response has no body, body()!! throws; the catch logs it and nothing is
            // emitted.
            val raw = PrimewireProvider.getApi().getPage(episode.url, anime.url).execute().body()!!.string()
            

            val doc = Jsoup.parse(raw)
            val userData = doc.selectFirst("span#user-data").attr("v")
            // The first 7 characters are the key for the rest of the user data
            val userDataDecrypt = Decryptor.decrypt(userData.substring(0, 7), userData.substring(7))
            // Splits the decrypted text into 5-character ids. For example, 12 characters give
            // three ids, and the last one is 2 characters long.
            val linkIds = Splitter.fixedLength(5).split(userDataDecrypt).toList()
            var count = 0
            for (anchor in doc.select("a.propper-link")) {
                // Takes the first single-quoted text in the onclick handler, or an empty string
                // when there is none.
                val encoded = anchor.attr("onclick").find("'([^']+)'", 1)
                // If there are more anchors than ids, linkIds[count++] throws, the catch logs it, and
                // the remaining anchors are dropped.
                val vidLink = "${PrimewireProvider.getBaseUrl()}/links/go/${linkIds[count++]}"
                // Host is the first run of characters that contains no dot; for example, abc.xyz
                // gives abc.
                val host = encoded.find("[^\\.]+")
                // Each link goes out as a one-item list, so subscribers receive links one by one
                // as they are found.
                emitter.onNext(listOf(
                    LinkPlay(
                        link = vidLink,
                        label = "[${source.animeSourceCode}][$host]",
                        needReferer = true,
                        encoded = encoded
                    )
                ))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
    }
    
    override fun getEpisodes(anime: Anime): List<Episode> {
        val episodes = arrayListOf<Episode>()
        
        try {
            // A movie has no episode list: the title's own URL becomes its single episode.
            if (anime.isMovie) {
                episodes.add(Episode(url = anime.url, name = ""))
            } else {
                val doc = Jsoup.parse(PrimewireProvider.getApi().getPage(anime.url).execute().body()!!.string())
                for (seasonTag in doc.select("div.show_season")) {
                    val season = seasonTag.attr("data-id")
                    seasonTag.select("a").forEach {
                        val link = it.attr("href")
                        // Digits after an E in the anchor text; for example, S01 E05 gives 05,
                        // which toInt later reads as 5.
                        val episode = it.text().find("E(\\d+)", 1)
                        // Anchors that lack a season id or an episode number are skipped. A
                        // non-numeric data-id would throw in toInt and end the whole scan in the
                        // catch.
                        if (season.isNotEmpty() && episode.isNotEmpty()) {
                            episodes.add(Episode(
                                url = link,
                                name = episode,
                                seasonNum = season.toInt(),
                                episodeNum = episode.toInt()
                            ))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return episodes
    }
    
    override fun search(keyword: String, imdbId: String): List<Anime> {
        val array = arrayListOf<Anime>()
        try {
            // Only spaces are changed, to plus signs; every other character is passed on as it is.
            val query = keyword.replace(" ", "+")
            val raw = PrimewireProvider.getApi().search(query).execute().body()!!.string()
            val doc = Jsoup.parse(raw)
            for (it in doc.select("div.index_item")) {
                val link = it.selectFirst("a").attr("href")
                val title = it.selectFirst("div.title-cutoff").text()
                // The first four-digit run in the anchor's title attribute, or empty when there is
                // none.
                val year = it.selectFirst("a").attr("title").find("\\d{4}")
                // A link is treated as a movie when its path contains /movie/; any other link is
                // treated as a show.
                array.add(Anime(
                    link,
                    title,
                    "",
                    link.contains("/movie/"),
                    "",
                    year = year,
                    source = source
                ))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return array
    }
    
    /**
     * Returns the given search result unchanged, without making any further request.
     */
    override fun fetchDetails(anime: Anime): Anime {
        return anime
    }
}
