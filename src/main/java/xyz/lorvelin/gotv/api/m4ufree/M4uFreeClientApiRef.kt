/*
 * Binds an M4uFreeClient's api as a mutable property reference, with reads and writes routed to
 * the client's static accessors.
 */
package xyz.lorvelin.gotv.api.m4ufree

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.M4uFreeClient

class M4uFreeClientApiRef(m4uFreeClient: M4uFreeClient) : MutablePropertyReference0Impl(
    m4uFreeClient,
    M4uFreeClient::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/m4ufree/M4ufree\$Api;",
    0
) {
    override fun get(): Any? {
        return M4uFreeClient.readApi(receiver as M4uFreeClient)
    }

    override fun set(obj: Any?) {
        // Only null or an M4uFreeApi passes the cast; anything else throws ClassCastException.
        M4uFreeClient.writeApi(receiver as M4uFreeClient, obj as M4uFreeClient.M4uFreeApi?)
    }
}
