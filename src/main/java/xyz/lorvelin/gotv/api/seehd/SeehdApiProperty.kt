/*
 * Binds to one SeehdClient and reads or replaces its api; set throws ClassCastException unless the
 * value is a SeehdClient.SeehdApi.
 */
package xyz.lorvelin.gotv.api.seehd

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.SeehdClient

class SeehdApiProperty(receiver: SeehdClient) : MutablePropertyReference0Impl(receiver, SeehdClient::class.java, "api", "getApi()Lxyz/lorvelin/gotv/api/seehd/Seehd\$Api;", 0) {
    public override fun get(): Any? {
        return (receiver as SeehdClient).api
    }

    public override fun set(value: Any?) {
        (receiver as SeehdClient).api = value as SeehdClient.SeehdApi
    }
}
