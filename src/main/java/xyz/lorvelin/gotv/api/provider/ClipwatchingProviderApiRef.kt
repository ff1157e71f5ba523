/*
 * Wraps a ClipwatchingProvider's api as a bound mutable property reference, with get and set
 * delegated to ClipwatchingProvider.readApi and writeApi for the bound instance.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.ClipwatchingProvider

class ClipwatchingProviderApiRef(clipwatchingProvider: ClipwatchingProvider) : MutablePropertyReference0Impl(
    clipwatchingProvider,
    ClipwatchingProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Clipwatching\$Api;",
    0
) {
    override fun get(): Any? {
        return ClipwatchingProvider.readApi(receiver as ClipwatchingProvider)
    }

    override fun set(obj: Any?) {
        // A non-null value that is not a ClipwatchingApi fails the cast with ClassCastException.
        ClipwatchingProvider.writeApi(receiver as ClipwatchingProvider, obj as ClipwatchingProvider.ClipwatchingApi?)
    }
}
