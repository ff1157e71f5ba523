/*
 * Hands each emitted link list unchanged to the callback's onLinksLoaded, whatever its size.
 */
package unnamed

import io.reactivex.functions.Consumer
import xyz.lorvelin.gotv.model.LinkPlay

class YourUploadLinkConsumer(
    private val callback: LinkCallback
) : Consumer<List<LinkPlay>> {

    override fun accept(linkPlays: List<LinkPlay>) {
        callback.onLinksLoaded(linkPlays)
    }
}
