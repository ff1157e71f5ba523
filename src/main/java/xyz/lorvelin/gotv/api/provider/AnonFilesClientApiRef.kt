/*
 * Module-internal bound mutable property reference over an AnonFilesClient's api, routing get and
 * set through AnonFilesClient.readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.AnonFilesClient

internal class AnonFilesClientApiRef(anonFilesClient: AnonFilesClient) : MutablePropertyReference0Impl(
    anonFilesClient,
    AnonFilesClient::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Anonfiles\$Api;",
    0
) {
    override fun get(): Any? {
        return AnonFilesClient.readApi(receiver as AnonFilesClient)
    }

    override fun set(obj: Any?) {
        // The nullable cast admits null; any other value that is not an AnonFilesApi throws
        // ClassCastException.
        AnonFilesClient.writeApi(receiver as AnonFilesClient, obj as AnonFilesClient.AnonFilesApi?)
    }
}
