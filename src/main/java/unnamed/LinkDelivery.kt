package unnamed

import xyz.lorvelin.gotv.model.LinkPlay

class LinkDelivery(
    private val callback: LinkCallback
) : tw5<List<LinkPlay>> {
    override fun accept(t: List<LinkPlay>?) {
        // A null list throws NullPointerException here instead of reaching the callback.
        callback.onLinks(t!!)
    }
}
