/*
 * Forwards each list of links an Rx stream emits, unchanged, to the callback's onLinksLoaded.
 */
package unnamed

import io.reactivex.functions.Consumer
import xyz.lorvelin.gotv.model.LinkPlay

class LinkDelivery(
    private val callback: LinkCallback
) : Consumer<List<LinkPlay>> {
    override fun accept(t: List<LinkPlay>?) {
        callback.onLinksLoaded(t!!)
    }
}
