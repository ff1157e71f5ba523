/*
 * Binds a JetloadProvider's api into a mutable property reference, delegating get and set to the
 * provider's static accessors.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.JetloadProvider

class JetloadProviderApiRef(jetloadProvider: JetloadProvider) : MutablePropertyReference0Impl(
    jetloadProvider,
    JetloadProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Jetload\$Api;",
    0
) {
    override fun get(): Any? {
        return JetloadProvider.readApi(receiver as JetloadProvider)
    }

    override fun set(obj: Any?) {
        // Receiver and value are both cast first; a wrong-typed non-null value throws before
        // writeApi.
        JetloadProvider.writeApi(receiver as JetloadProvider, obj as JetloadProvider.JetloadApi?)
    }
}
