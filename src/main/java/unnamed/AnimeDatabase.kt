/*
 * Keeps watch history in the SQLite database anime.db, in three tables, each keyed by one text
 * column. Every write goes through put, which replaces a row with the same key, so each title or
 * episode has at most one row. getInstance keeps one helper per application context.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.Episode

/**
 * Watch history: recently opened titles, the last watched episode (its url) of a title, and the
 * progress (percent) of an episode.
 */
class AnimeDatabase private constructor(private val context: Context) : SQLiteOpenHelper(context, "anime.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // Keyed by url, so opening a title again refreshes its json and time instead of adding a
        // row.
        db.execSQL("CREATE TABLE recent (url TEXT PRIMARY KEY, json TEXT, time INTEGER)")
        db.execSQL("CREATE TABLE last_watched (anime_id TEXT PRIMARY KEY, episode TEXT)")
        db.execSQL("CREATE TABLE progress (episode TEXT PRIMARY KEY, progress INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun addRecentMovie(anime: Anime) {
        put("recent", ContentValues().apply {
            put("url", anime.url)
            // This time orders getRecentMovies, newest first.
            put("json", Gson().toJson(anime))
            put("time", System.currentTimeMillis())
        })
    }

    // Newest first.
    fun getRecentMovies(): List<Anime> =
        readableDatabase.rawQuery("SELECT json FROM recent ORDER BY time DESC", null).use {
            val movies = mutableListOf<Anime>()
            // Each row's JSON, written by addRecentMovie with Gson, is read back into an Anime.
            while (it.moveToNext()) movies.add(Gson().fromJson(it.getString(0), Anime::class.java))
            movies
        }

    fun setLastWatched(animeId: String, episodeUrl: String) {
        put("last_watched", ContentValues().apply {
            put("anime_id", animeId)
            put("episode", episodeUrl)
        })
    }

    fun getLastWatched(animeId: String): String? =
        query("SELECT episode FROM last_watched WHERE anime_id = ?", animeId)

    fun setProgress(episode: Episode, progress: Int) {
        put("progress", ContentValues().apply {
            put("episode", episode.url)
            put("progress", progress)
        })
    }

    /**
     * The stored integer comes back as text through query and is parsed; an episode with no row
     * gives 0.
     */
    fun getProgress(episode: Episode): Int =
        query("SELECT progress FROM progress WHERE episode = ?", episode.url)?.toInt() ?: 0

    private fun put(table: String, values: ContentValues) {
        // CONFLICT_REPLACE deletes the row that has the same primary key and inserts the new one,
        // so setters overwrite.
        writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun query(sql: String, arg: String): String? =
        readableDatabase.rawQuery(sql, arrayOf(arg)).use { if (it.moveToFirst()) it.getString(0) else null }

    companion object {
        private var instance: AnimeDatabase? = null

        // One per application (a test's application is a new one).
        @Synchronized
        fun getInstance(context: Context): AnimeDatabase {
            // Compares application contexts: a different application, as in a test, gets a new
            // helper, while two activities of one app share one. @Synchronized keeps two
            // concurrent first calls from building two helpers.
            if (instance?.context != context.applicationContext) instance = AnimeDatabase(context.applicationContext)
            return instance!!
        }
    }
}
