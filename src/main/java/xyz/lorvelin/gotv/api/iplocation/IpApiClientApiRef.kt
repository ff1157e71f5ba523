/*
 * Module-internal bound mutable property reference over an IpApiClient's api, delegating get and
 * set to the client's static accessors.
 */
package xyz.lorvelin.gotv.api.iplocation

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.IpApiClient

internal class IpApiClientApiRef(ipApiClient: IpApiClient) : MutablePropertyReference0Impl(
    ipApiClient,
    IpApiClient::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/iplocation/IpApi\$Api;",
    0
) {
    override fun get(): Any? {
        return IpApiClient.readApi(receiver as IpApiClient)
    }

    override fun set(obj: Any?) {
        // Both the receiver and the new value are cast; either cast failing throws
        // ClassCastException before writeApi runs.
        IpApiClient.writeApi(receiver as IpApiClient, obj as IpApiClient.IpApi?)
    }
}
