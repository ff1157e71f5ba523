/*
 * Wraps a JawcloudClient's api as a bound mutable property reference whose reads and writes call
 * the client's static accessors.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.JawcloudClient

class JawcloudClientApiRef(jawcloudClient: JawcloudClient) : MutablePropertyReference0Impl(
    jawcloudClient,
    JawcloudClient::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Jawcloud\$Api;",
    0
) {
    override fun get(): Any? {
        return JawcloudClient.readApi(receiver as JawcloudClient)
    }

    override fun set(obj: Any?) {
        // Null passes the nullable cast; any other value that is not a JawcloudApi throws
        // ClassCastException.
        JawcloudClient.writeApi(receiver as JawcloudClient, obj as JawcloudClient.JawcloudApi?)
    }
}
