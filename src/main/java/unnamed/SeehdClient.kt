package unnamed

/**
 * Holds the Seehd api that SeehdApiProperty reads and writes.
 */
object SeehdClient {
    interface SeehdApi

    var api: SeehdApi? = null
}
