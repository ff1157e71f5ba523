package unnamed

/**
 * Fixed app settings.
 */
object AppConfig {
    // The project's TMDB API key goes here; the TMDB stand-in takes any.
    const val tmdbApiKey = "tmdb-api-key"

    // The launcher's home genre (Action) and the collection its menu opens.
    const val homeGenreId = "28"
    const val homeCollectionId = "10"
}
