/*
 * Exposes a MotvProvider's api as a bound mutable property reference backed by the provider's
 * static read and write accessors.
 */
package xyz.lorvelin.gotv.api.motv

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.MotvProvider

class MotvProviderApiRef(motvProvider: MotvProvider) : MutablePropertyReference0Impl(
    motvProvider,
    MotvProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/motv/Motv\$Api;",
    0
) {
    override fun get(): Any? {
        return MotvProvider.readApi(receiver as MotvProvider)
    }

    override fun set(obj: Any?) {
        // Null passes the nullable cast; any other type throws ClassCastException.
        MotvProvider.writeApi(receiver as MotvProvider, obj as MotvProvider.MotvApi?)
    }
}
