/*
 * Scrapes LookMovie pages and JSON endpoints for search results, episode lists and HLS stream
 * links. search runs searchTitles twice, first for movies and then for shows, storing the
 * view-page URL in slug and the site slug in id. getEpisodes and fetchLinks then read those
 * fields: a movie gets its numeric id from its view page, while a show uses the stored id
 * directly. fetchLinks requests a config holding an access token and an expiry, builds a manifest
 * URL from them and turns each quality found in the manifest into a LinkPlay. Errors are caught
 * and logged, so callers get the results collected so far, and fetchLinks emits nothing.
 */
package unnamed

import io.reactivex.ObservableEmitter
import org.json.JSONObject
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode
import xyz.lorvelin.gotv.model.LinkPlay

class LookMovieSource : AnimeSourceBase() {

    override fun getSource(): AnimeSource
        = AnimeSource.LOOKMOVIE

    override fun fetchLinks(
        episode: Episode,
        anime: Anime,
        emitter: ObservableEmitter<MutableList<LinkPlay>>
    ) {
        try {
            // A movie's numeric id is read from its view-page HTML, so "id_movie: 1234" gives
            // "1234". A show uses id, which searchTitles filled with the site slug.
            val movieId = if (anime.isMovie) {
                val htmlContent = LookMovieApiDefaults.fetchPage(LookMovieClient.provideApi(), anime.slug)
                    .execute().body()!!.string()
                RegexUtils.findGroup(htmlContent, """id_movie:\s(\d+)""", 1)
            } else {
                anime.id
            }

            val configBody = if (anime.isMovie) {
                LookMovieApiDefaults.fetchMovie(LookMovieClient.provideApi(), movieId)
                    .execute().body()!!
            } else {
                LookMovieApiDefaults.fetchShow(LookMovieClient.provideApi(), movieId)
                    .execute().body()!!
            }

            // The config must contain a data object with accessToken and expires. If either key is
            // missing, a JSONException is thrown and the catch below logs it.
            val configJson = JSONObject(configBody.string())
            val configData = configJson.getJSONObject("data")
            val accessToken = configData.getString("accessToken")
            val expires = configData.getLong("expires")

            // The two manifest paths order their parts differently. Movies use movie id, expires,
            // then token. Shows use token, expires, then the episode's url.
            val manifestUrl = if (anime.isMovie) {
                LookMovieClient.baseUrl + "/manifests/movies/json/" + movieId + "/" + expires + "/" + accessToken + "/master.m3u8"
            } else {
                LookMovieClient.baseUrl + "/manifests/shows/json/" + accessToken + "/" + expires + "/" + episode.url + "/master.m3u8"
            }

            val manifestBody = LookMovieClient.provideApi()
                .fetchManifest(manifestUrl, anime.slug).execute().body()!!
            val manifestJson = JSONObject(manifestBody.string())

            val links = mutableListOf<LinkPlay>()
            // If animeSourceCode were "LM", every link would carry the label "[LM][HLS]".
            val tag = "[${source.animeSourceCode}][HLS]"

            // The manifest keys its qualities either with or without a "p" suffix
            if (manifestJson.has("1080")) {
                links.add(LinkPlay(manifestJson.getString("1080"), tag, 1080, 0, anime.slug, null, LookMovieClient.baseUrl, null, false, null, null, null, HeaderUtils.headers(false), null, null, null))
            }
            if (manifestJson.has("720")) {
                links.add(LinkPlay(manifestJson.getString("720"), tag, 720, 0, anime.slug, null, LookMovieClient.baseUrl, null, false, null, null, null, HeaderUtils.headers(false), null, null, null))
            }
            if (manifestJson.has("480")) {
                links.add(LinkPlay(manifestJson.getString("480"), tag, 480, 0, anime.slug, null, LookMovieClient.baseUrl, null, false, null, null, null, HeaderUtils.headers(false), null, null, null))
            }
            if (manifestJson.has("360")) {
                links.add(LinkPlay(manifestJson.getString("360"), tag, 360, 0, anime.slug, null, LookMovieClient.baseUrl, null, false, null, null, null, HeaderUtils.headers(false), null, null, null))
            }
            // The suffixed keys are checked separately from the bare ones, so a manifest with both
            // "720" and "720p" yields two 720 links. Bare keys come first, from high to low, then
            // suffixed keys.
            if (manifestJson.has("1080p")) {
                links.add(LinkPlay(manifestJson.getString("1080p"), tag, 1080, 0, anime.slug, null, LookMovieClient.baseUrl, null, false, null, null, null, HeaderUtils.headers(false), null, null, null))
            }
            if (manifestJson.has("720p")) {
                links.add(LinkPlay(manifestJson.getString("720p"), tag, 720, 0, anime.slug, null, LookMovieClient.baseUrl, null, false, null, null, null, HeaderUtils.headers(false), null, null, null))
            }
            if (manifestJson.has("480p")) {
                links.add(LinkPlay(manifestJson.getString("480p"), tag, 480, 0, anime.slug, null, LookMovieClient.baseUrl, null, false, null, null, null, HeaderUtils.headers(false), null, null, null))
            }
            if (manifestJson.has("360p")) {
                links.add(LinkPlay(manifestJson.getString("360p"), tag, 360, 0, anime.slug, null, LookMovieClient.baseUrl, null, false, null, null, null, HeaderUtils.headers(false), null, null, null))
            }

            // The list is emitted once even when it is empty. This method itself never calls
            // onComplete, and an exception before this line means nothing is emitted.
            emitter.onNext(links)
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
    }

    override fun getEpisodes(anime: Anime): MutableList<Episode> {
        val episodes = mutableListOf<Episode>()
        // A movie becomes one Episode built from its view-page URL and an empty string, and no
        // request is made.
        if (anime.isMovie) {
            episodes.add(Episode(anime.slug, ""))
        } else {
            try {
                val htmlContent = LookMovieApiDefaults.fetchPage(LookMovieClient.provideApi(), anime.slug)
                    .execute().body()!!.string()
                // The seasons data is a single-quoted JS string in the page. Its escaped quotes
                // are turned back into plain double quotes so it parses as JSON.
                val seasonsJson = RegexUtils.findGroup(htmlContent, """seasons='(.+)';""", 1)
                val seasonsString = seasonsJson.replace("""\"""", "\"")
                val seasons = JSONObject(seasonsString)

                LogUtil.logMessage("LOOKMOVIE", seasonsString)

                // Season keys must parse as Int. A bad key or episode throws, and the catch then
                // returns only the episodes added before it.
                for (seasonKey in seasons.keys()) {
                    val season = seasons.getJSONObject(seasonKey)
                    for (episodeKey in season.getJSONObject("episodes").keys()) {
                        val episode = season.getJSONObject("episodes").getJSONObject(episodeKey)
                        val episodeId = episode.getString("id_episode")
                        val episodeNumber = episode.getString("episode_number")
                        val airDate = episode.getString("air_date")
                        // year is the first four-digit run in air_date, so "2019-05-12" gives
                        // "2019".
                        val year = RegexUtils.findFirstMatch(airDate, """\d{4}""")

                        // An empty episode_number is skipped, because that number is also parsed
                        // with toInt.
                        if (episodeNumber.isNotEmpty()) {
                            episodes.add(Episode(
                                episodeId,
                                episodeNumber,
                                null, null, null,
                                seasonKey.toInt(),
                                episodeNumber.toInt(),
                                year
                            ))
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError(e)
            }
        }
        return episodes
    }

    override fun search(keyword: String, imdbId: String): MutableList<Anime> {
        val animes = mutableListOf<Anime>()
        // Movies are listed before shows. A failure in one type still returns the other's results,
        // since searchTitles catches its own errors.
        animes.addAll(searchTitles(keyword, "movies"))
        animes.addAll(searchTitles(keyword, "shows"))
        return animes
    }

    fun searchTitles(keyword: String, type: String): MutableList<Anime> {
        val animes = mutableListOf<Anime>()
        try {
            val body = LookMovieApiDefaults.search(LookMovieClient.provideApi(), type, keyword)
                .execute().body()!!
            val results = JSONObject(body.string()).getJSONArray("result")

            for (i in 0 until results.length()) {
                val result = results.getJSONObject(i)
                val title = result.getString("title")
                val slug = result.getString("slug")
                // For type "shows" and slug "abc", this gives baseUrl + "/shows/view/abc".
                val directLink = LookMovieClient.baseUrl + "/" + type + "/view/" + slug
                val year = result.getString("year")
                // isMovie comes only from the type requested, not from the result itself.
                val isMovie = type == "movies"

                // The view-page URL fills both the first argument and slug, and the site slug goes
                // into id. getEpisodes and fetchLinks rely on this split.
                animes.add(Anime(
                    directLink, title, "", isMovie, "",
                    slug = directLink, id = slug, year = year, source = source
                ))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        return animes
    }

    /**
     * No extra request is made, so the Anime is returned exactly as search built it.
     */
    override fun fetchDetails(anime: Anime): Anime = anime
}
