package unnamed

/**
 * Holds the Solarmovie api that SolarmovieApiProperty reads and writes.
 */
object SolarmovieClient {
    interface SolarmovieApi

    var api: SolarmovieApi? = null
}
