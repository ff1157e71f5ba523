package unnamed

import xyz.lorvelin.gotv.model.LinkPlay

class M4uvLinkConsumer(
    private val callback: LinkCallback
) : tw5<List<LinkPlay>> {

    /**
     * Forwards the list unchanged, even when empty, to the callback.
     */
    override fun accept(linkPlays: List<LinkPlay>) {
        callback.onLinksFound(linkPlays)
    }
}
