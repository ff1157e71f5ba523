/*
 * Turns a TMDB list response into Anime entries that point back at TMDB's movie endpoint.
 */
package xyz.lorvelin.gotv.api.tmdb

import org.json.JSONObject
import unnamed.getTmdbImageUrl
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource

/**
 * Reads TMDB movie lists: "results" (a page of a list) or "parts" (a collection).
 */
object TmdbLoader {
    fun parseAnimeList(data: JSONObject): List<Anime> {
        // optJSONArray returns null when "results" is absent, so "parts" is tried; if neither
        // exists, getJSONArray throws JSONException.
        val array = data.optJSONArray("results") ?: data.getJSONArray("parts")
        return (0 until array.length()).map {
            val movie = array.getJSONObject(it)
            val id = movie.getString("id")
            // For example, id 603 with release_date 1999-03-31 gives url .../3/movie/603 and year
            // 1999; a missing date gives an empty year.
            Anime(
                AnimeSource.THEMOVIEDB.url + "movie/" + id, movie.optString("title"),
                posterUrl = getTmdbImageUrl() + movie.optString("poster_path"),
                rate = movie.optString("vote_average"), year = movie.optString("release_date").take(4),
                id = id, source = AnimeSource.THEMOVIEDB
            )
        }
    }
}
