/*
 * Wraps Hawk's persistent key-value store in typed getters and setters, one key string per
 * setting. Each getter passes a default that Hawk returns while the key is unset. A getter and its
 * setter connect only through matching key strings, so renaming a key on one side leaves the other
 * reading its default. getLocale is the exception: it returns a constant and reads no storage.
 */
package unnamed

import com.orhanobut.hawk.Hawk
import xyz.lorvelin.gotv.downloadmanager.wrapper.DownloadProvider
import xyz.lorvelin.gotv.model.AnimeSource

fun setNumberLaunchApp(value: Int) {
    Hawk.put("number_launch_app", value)
}

fun setShowOneTimeOffer(show: Boolean) {
    Hawk.put("show_one_time_offer", show)
}

fun setSourceSearch(sources: List<AnimeSource>) {
    Hawk.put("source_search", sources)
}

fun setSupportBilling(value: Boolean) {
    Hawk.put("support_billing", value)
}

fun setUiMode(value: Int) {
    Hawk.put("ui_mode", value)
}

fun getLocale() = "en-US"

fun setCountry(country: String) {
    Hawk.put("country", country)
}

fun setVip(value: Boolean) {
    Hawk.put("vip", value)
}

fun getCurrentPackageVip(): String {

    return Hawk.get("current_package_vip","") as String
}

fun getAnimeSource(): AnimeSource {
    return Hawk.get("anime_source", AnimeSource.THEMOVIEDB)
}

fun getCacheVersion() = Hawk.get("cache_version", 0) as Int

/**
 * Returns DownloadProvider.DEFAULT until setDownloader stores another provider.
 */
fun getDownloader(): DownloadProvider =
    Hawk.get("downloader", DownloadProvider.DEFAULT)

fun getEmailSyncGoogleDrive(): String = Hawk.get("email_sync_google_drive", "")

fun getLastSyncId(): String = Hawk.get("last_sync_id", "")

/**
 * Holds the epoch milliseconds written by setLastUsedApp; 0 means nothing has been recorded yet.
 */
fun getLastUsedApp(): Long = Hawk.get("last_used_app",0L)

fun getNumberLaunchApp(): Int = Hawk.get("number_launch_app",0)

/**
 * Falls back to defaultSourceList when nothing was saved; the cast expects setSourceSearch to have
 * stored a List<AnimeSource>.
 */
fun getSourceSearch(): List<AnimeSource> =
    Hawk.get("source_search", defaultSourceList()) as List<AnimeSource>

/**
 * UI mode reads as 1 until setUiMode stores another value.
 */
fun getUiMode(): Int = Hawk.get("ui_mode", 1)

fun getCountry(): String = Hawk.get("country", "")

fun getChecked(): Boolean = Hawk.get("checked", false)

/**
 * Shares the match_id key with setMatch.
 */
fun getMatch(): Boolean = Hawk.get("match_id", false)

fun getShowOneTimeOffer(): Boolean = Hawk.get("show_one_time_offer", false)

fun getSupportBilling(): Boolean = Hawk.get("support_billing", false) as Boolean

fun getVip(): Boolean = Hawk.get("vip", false) as Boolean

/**
 * Records the current wall-clock time in milliseconds, read back by getLastUsedApp.
 */
fun setLastUsedApp() {
    Hawk.put("last_used_app",System.currentTimeMillis())
}

fun setAnimeSource(animeSource: AnimeSource) {
    Hawk.put("anime_source", animeSource)
}

fun setCacheVersion(value: Int) {
    Hawk.put("cache_version", value)
}

fun setChecked(value: Boolean) {
    Hawk.put("checked", value)
}

fun setCurrentPackageVip(currentPackage: String) {
    Hawk.put("current_package_vip", currentPackage)
}
fun setDownloader(downloader: DownloadProvider) {
    Hawk.put("downloader", downloader)
}

fun setEmailSyncGoogleDrive(email: String) {
    Hawk.put("email_sync_google_drive", email)
}

fun setLastSyncId(syncId: String) {
    Hawk.put("last_sync_id", syncId)
}

fun setMatch(value: Boolean) {
    Hawk.put("match_id", value)
}

/**
 * The domain a site's requests go to (DomainInterceptor); the site's own base URL when unset.
 */
fun getDomain(baseUrl: String): String = Hawk.get("domain_$baseUrl", baseUrl) as String

/**
 * Keyed per base URL: a base URL b is stored under "domain_" + b, so each site keeps its own
 * override and getDomain falls back to b itself.
 */
fun setDomain(baseUrl: String, domain: String) {
    Hawk.put("domain_$baseUrl", domain)
}

/**
 * The sources searched when the user chose none: every site whose scraper works.
 */
fun defaultSourceList(): List<AnimeSource> = listOf(
    AnimeSource.LOOKMOVIE, AnimeSource.LOSMOVIES, AnimeSource.PUTLOCKER, AnimeSource.PRIMEWIRE,
    AnimeSource.YESMOVIES, AnimeSource.SITE_123MOVIES, AnimeSource.SITE_5MOVIES, AnimeSource.VUMOO
)

/**
 * TMDB's API address (TmdbClient); TMDB's own when unset.
 */
fun getTmdbBaseUrl(): String = Hawk.get("tmdb_base_url", AnimeSource.THEMOVIEDB.url)

/**
 * Overrides the address getTmdbBaseUrl returns until it is set again.
 */
fun setTmdbBaseUrl(url: String) {
    Hawk.put("tmdb_base_url", url)
}

/**
 * Where TMDB's posters come from, the poster path appended; TMDB's own when unset.
 */
fun getTmdbImageUrl(): String = Hawk.get("tmdb_image_url", "https://image.tmdb.org/t/p/w342")

/**
 * Overrides the poster prefix getTmdbImageUrl returns until it is set again.
 */
fun setTmdbImageUrl(url: String) {
    Hawk.put("tmdb_image_url", url)
}
