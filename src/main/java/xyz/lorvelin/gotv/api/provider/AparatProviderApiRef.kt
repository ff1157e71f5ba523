/*
 * Exposes an AparatProvider's api as a bound mutable property reference, whose reads and writes
 * use the provider's static accessors.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.AparatProvider

class AparatProviderApiRef(aparatProvider: AparatProvider) : MutablePropertyReference0Impl(
    aparatProvider,
    AparatProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Aparat\$Api;",
    0
) {
    override fun get(): Any? {
        return AparatProvider.readApi(receiver as AparatProvider)
    }

    override fun set(obj: Any?) {
        // Only null or an AparatApi passes the cast; other values throw ClassCastException.
        AparatProvider.writeApi(receiver as AparatProvider, obj as AparatProvider.AparatApi?)
    }
}
