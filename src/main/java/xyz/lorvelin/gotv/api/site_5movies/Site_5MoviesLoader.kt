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
            // A null body throws here. The catch then logs it and returns the anime with whatever
            // fields were already set.
            val fetchPage: ResponseBody = Site_5Movies.instance.provideApi().fetchPage(anime.id).execute().body()!!
            val parse: Element = Jsoup.parse(fetchPage.string())
            LogUtil.logMessage("5MOVIE", parse.select("div.content-table").text())
            // Year is the first four-digit run in the content table text.
            anime.year = RegexUtils.findFirstMatchOrDefault(parse.select("div.content-table").text(), "\\d{4}")
            // A page without a season list is a movie
            anime.isMovie = parse.select("ul.show_season").isEmpty()
            val arrayList = ArrayList<Episode>()
            if (anime.isMovie) {
                // A movie gets a single episode whose url is the anime id and whose label is
                // empty.
                arrayList.add(Episode(anime.id, ""))
            } else {
                for (next in parse.select("ul.show_season")) {
                    val attr = next.attr("data-id")
                    for (next2 in next.select("a")) {
                        var attr2 = next2.attr("href")
                        val findGroupOrDefault = RegexUtils.findGroupOrDefault(next2.text(), "Episode\\s?(\\d+)", 1)
                        if (StringUtils.startsWith(attr2, "//")) {
                            attr2 = "https:" + attr2
                        }
                        // Links without an "Episode N" label are skipped. A non-numeric data-id
                        // still throws and drops the whole list.
                        if (findGroupOrDefault.length > 0) {
                            arrayList.add(Episode(attr2, findGroupOrDefault, seasonNum = Integer.parseInt(attr), episodeNum = Integer.parseInt(findGroupOrDefault)))
                        }
                    }
                }
            }
            // Assigned only after both loops finish, so any failure leaves the previous episode
            // list in place.
            anime.episodes = arrayList
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return anime
    }

    override fun fetchLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            // Each list under div.links is one host and is emitted as soon as it is parsed.
            for (next in Jsoup.parse(Site_5Movies.instance.provideApi().fetchPage(episode.url, anime.id).execute().body()!!.string()).select("div.links").select("ul")) {
                val str = Site_5Movies.instance.baseUrl + next.selectFirst("li.download")!!.selectFirst("a")!!.attr("href")
                val text = next.selectFirst("li.link-name")!!.text()
                // Label is the host text up to the first dot, e.g. "example.com" gives "example",
                // then "Example".
                val findFirstMatchOrDefault = RegexUtils.findFirstMatchOrDefault(text, "[^\\.]+")
                val replace = Regex("^.").replace(findFirstMatchOrDefault, LinkLabelTransform)
                emitter.onNext(listOf(LinkPlay(str, "[" + getSource().animeSourceCode + "][" + replace + "]", needResolve = true, host = text, method = "post", postData = "chtc=Click+Here+to+Continue")))
            }
        } catch (e: Exception) {
            // A missing element ends the loop here. Lists already emitted are kept.
            LogUtil.logError(e)
        }
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        return anime.episodes
    }

    override fun search(keyword: String, imdbId: String): List<Anime> {
        val arrayList = ArrayList<Anime>()
        try {
            // Spaces in the keyword become "+" in the query.
            val parse: Element = Jsoup.parse(Site_5Movies.instance.provideApi().search(StringUtils.replace(keyword, " ", "+")).execute().body()!!.string())
            for (next in parse.select("div.movie-list")) {
                var attr = next.selectFirst("a")!!.attr("href")
                // Greedy match removes everything from the first "(" to the last ")", e.g. "Film
                // (2010)" gives "Film ".
                val replace = Regex("\\(.+\\)").replace(next.selectFirst("h1")!!.text(), "")
                val trim = replace.trim()
                if (StringUtils.startsWith(attr, "//")) {
                    attr = "https:" + attr
                }
                arrayList.add(Anime(attr, trim, "", true, "", id = attr, source = getSource()))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        // On error, returns the results gathered so far, possibly empty.
        return arrayList
    }
}
