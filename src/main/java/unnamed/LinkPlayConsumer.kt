/*
 * RxJava consumer that passes each loaded link list unchanged to callback.onLinksLoaded.
 */
package unnamed

import io.reactivex.functions.Consumer
import xyz.lorvelin.gotv.model.LinkPlay

class LinkPlayConsumer(private val callback: LinkCallback) : Consumer<List<LinkPlay>> {
    override fun accept(listLinks: List<LinkPlay>) {
        callback.onLinksLoaded(listLinks)
    }
}
