/*
 * Exposes a MediafireProvider's api as a bound mutable property reference, sending every read and
 * write to the provider's static accessors.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.MediafireProvider

class MediafireProviderApiRef(mediafireProvider: MediafireProvider) : MutablePropertyReference0Impl(
    mediafireProvider,
    MediafireProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Mediafire\$Api;",
    0
) {
    override fun get(): Any? {
        return MediafireProvider.readApi(receiver as MediafireProvider)
    }

    override fun set(obj: Any?) {
        // A non-null value that is not a MediafireApi fails the cast with ClassCastException
        // before the write.
        MediafireProvider.writeApi(receiver as MediafireProvider, obj as MediafireProvider.MediafireApi?)
    }
}
