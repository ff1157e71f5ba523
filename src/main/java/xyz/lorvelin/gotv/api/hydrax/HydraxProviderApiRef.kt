/*
 * Binds a HydraxProvider's api into a mutable property reference, so callers reading or assigning
 * it go through HydraxProvider.readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.hydrax

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.HydraxProvider

class HydraxProviderApiRef(hydraxProvider: HydraxProvider) : MutablePropertyReference0Impl(
    hydraxProvider,
    HydraxProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/hydrax/Hydrax\$Api;",
    0
) {
    override fun get(): Any? {
        return HydraxProvider.readApi(receiver as HydraxProvider)
    }

    override fun set(obj: Any?) {
        // The nullable cast lets null through, while any other value that is not a HydraxApi
        // throws ClassCastException.
        HydraxProvider.writeApi(receiver as HydraxProvider, obj as HydraxProvider.HydraxApi?)
    }
}
