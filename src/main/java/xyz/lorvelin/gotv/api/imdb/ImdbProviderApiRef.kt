/*
 * Presents an ImdbProvider's api as a bound mutable property reference, forwarding get and set to
 * the provider's static read and write helpers.
 */
package xyz.lorvelin.gotv.api.imdb

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.ImdbProvider

class ImdbProviderApiRef(imdbProvider: ImdbProvider) : MutablePropertyReference0Impl(
    imdbProvider,
    ImdbProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/imdb/Imdb\$Api;",
    0
) {
    override fun get(): Any? {
        // Casts the stored receiver back to ImdbProvider so the static reader can be called.
        return ImdbProvider.readApi(receiver as ImdbProvider)
    }

    override fun set(obj: Any?) {
        ImdbProvider.writeApi(receiver as ImdbProvider, obj as ImdbProvider.ImdbApi?)
    }
}
