/*
 * Binds a PrimewireProvider's api into a mutable property reference whose get and set forward to
 * the provider's static accessors.
 */
package xyz.lorvelin.gotv.api.primewire

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.PrimewireProvider

class PrimewireProviderApiRef(primewireProvider: PrimewireProvider) : MutablePropertyReference0Impl(
    primewireProvider,
    PrimewireProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/primewire/Primewire\$Api;",
    0
) {
    override fun get(): Any? {
        return PrimewireProvider.readApi(receiver as PrimewireProvider)
    }

    override fun set(obj: Any?) {
        // Both casts run before writing; a non-null value that is not a PrimewireApi throws
        // ClassCastException.
        PrimewireProvider.writeApi(receiver as PrimewireProvider, obj as PrimewireProvider.PrimewireApi?)
    }
}
