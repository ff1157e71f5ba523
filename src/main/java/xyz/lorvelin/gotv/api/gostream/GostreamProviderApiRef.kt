/*
 * Exposes a GostreamProvider's api as a bound mutable property reference, routing every read and
 * write through the provider's static readApi and writeApi accessors.
 */
package xyz.lorvelin.gotv.api.gostream

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.GostreamProvider

class GostreamProviderApiRef(gostreamProvider: GostreamProvider) : MutablePropertyReference0Impl(
    gostreamProvider,
    GostreamProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/gostream/Gostream\$Api;",
    0
) {
    override fun get(): Any? {
        return GostreamProvider.readApi(receiver as GostreamProvider)
    }

    override fun set(obj: Any?) {
        // Null passes the cast unchanged; any other non-GostreamApi value throws
        // ClassCastException before writeApi runs.
        GostreamProvider.writeApi(receiver as GostreamProvider, obj as GostreamProvider.GostreamApi?)
    }
}
