package unnamed

import xyz.lorvelin.gotv.model.LinkPlay

/**
 * Receives the playable links a resolver found, on the main thread.
 */
fun interface LinkCallback {
    fun onLinksLoaded(links: List<LinkPlay>)
}
