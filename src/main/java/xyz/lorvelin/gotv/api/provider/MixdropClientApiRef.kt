/*
 * Wraps a MixdropClient's api as a bound mutable property reference, forwarding get and set to
 * MixdropClient.readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.MixdropClient

class MixdropClientApiRef(mixdropClient: MixdropClient) : MutablePropertyReference0Impl(
    mixdropClient,
    MixdropClient::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Mixdrop\$Api;",
    0
) {
    override fun get(): Any? {
        return MixdropClient.readApi(receiver as MixdropClient)
    }

    override fun set(obj: Any?) {
        // The value is cast to the top-level MixdropApi type; null passes, while any other type
        // throws.
        MixdropClient.writeApi(receiver as MixdropClient, obj as unnamed.MixdropApi?)
    }
}
