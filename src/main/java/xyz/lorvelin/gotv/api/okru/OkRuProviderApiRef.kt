/*
 * Wraps an OkRuProvider's api as a bound mutable property reference, delegating get and set to
 * OkRuProvider's static accessors.
 */
package xyz.lorvelin.gotv.api.okru

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.OkRuProvider

class OkRuProviderApiRef(okRuProvider: OkRuProvider) : MutablePropertyReference0Impl(
    okRuProvider,
    OkRuProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/okru/OkRu\$Api;",
    0
) {
    override fun get(): Any? {
        return OkRuProvider.readApi(receiver as OkRuProvider)
    }

    override fun set(obj: Any?) {
        // The value must be null or an OkRuApi, or the cast throws.
        OkRuProvider.writeApi(receiver as OkRuProvider, obj as OkRuProvider.OkRuApi?)
    }
}
