package unnamed

import xyz.lorvelin.gotv.model.LinkPlay

class YourUploadLinkConsumer(
    private val callback: LinkCallback
) : tw5<List<LinkPlay>> {

    /**
     * Forwards the list unchanged to the callback.
     */
    override fun accept(linkPlays: List<LinkPlay>) {
        callback.onLinksFound(linkPlays)
    }
}
