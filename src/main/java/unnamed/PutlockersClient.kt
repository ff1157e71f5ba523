package unnamed

/**
 * Holds the Putlockers api that PutlockersApiProperty reads and writes.
 */
object PutlockersClient {
    interface PutlockersApi

    var api: PutlockersApi? = null
}
