/*
 * Gives a MovcloudProvider's api as a bound mutable property reference, whose reads and writes
 * call the provider's static accessors.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.MovcloudProvider

class MovcloudProviderApiRef(movcloudProvider: MovcloudProvider) : MutablePropertyReference0Impl(
    movcloudProvider,
    MovcloudProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Movcloud\$Api;",
    0
) {
    override fun get(): Any? {
        return MovcloudProvider.readApi(receiver as MovcloudProvider)
    }

    override fun set(obj: Any?) {
        // Null passes the nullable cast; any non-null value that is not a MovcloudApi throws
        // ClassCastException.
        MovcloudProvider.writeApi(receiver as MovcloudProvider, obj as MovcloudProvider.MovcloudApi?)
    }
}
