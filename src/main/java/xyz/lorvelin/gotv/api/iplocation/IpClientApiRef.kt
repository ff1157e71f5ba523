/*
 * Turns an IpClient's api into a bound mutable property reference whose get and set call the
 * client's static accessors.
 */
package xyz.lorvelin.gotv.api.iplocation

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.IpClient

class IpClientApiRef(ipClient: IpClient) : MutablePropertyReference0Impl(
    ipClient,
    IpClient::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/iplocation/MyIp\$Api;",
    0
) {
    override fun get(): Any? {
        return IpClient.readApi(receiver as IpClient)
    }

    override fun set(obj: Any?) {
        // The value must be null or an IpClient.IpApi, or the cast throws.
        IpClient.writeApi(receiver as IpClient, obj as IpClient.IpApi?)
    }
}
