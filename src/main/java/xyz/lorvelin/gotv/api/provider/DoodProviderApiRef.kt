/*
 * Exposes a DoodProvider's api as a bound mutable property reference, routing get and set through
 * DoodProvider.readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.DoodProvider

class DoodProviderApiRef(doodProvider: DoodProvider) : MutablePropertyReference0Impl(
    doodProvider,
    DoodProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Dood\$Api;",
    0
) {
    override fun get(): Any? {
        return DoodProvider.readApi(receiver as DoodProvider)
    }

    override fun set(obj: Any?) {
        // The value must be null or a DoodApi, or the cast throws ClassCastException.
        DoodProvider.writeApi(receiver as DoodProvider, obj as DoodProvider.DoodApi?)
    }
}
