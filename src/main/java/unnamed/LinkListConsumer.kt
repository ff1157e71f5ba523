/*
 * Hands each list of links emitted by an Rx stream straight to the LinkCallback given at
 * construction.
 */
package unnamed

import io.reactivex.functions.Consumer
import xyz.lorvelin.gotv.model.LinkPlay

class LinkListConsumer(private val callback: LinkCallback) : Consumer<MutableList<LinkPlay>> {

    override fun accept(links: MutableList<LinkPlay>) {
        callback.onLinksLoaded(links)
    }
}
