/*
 * Gives read and write access to the api field of one PutlockerApiClient through a property
 * reference, where set casts the value to PutlockerApiClient.PutlockerApi and fails on any other
 * type.
 */
package xyz.lorvelin.gotv.api.putlocker

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.PutlockerApiClient

class PutlockerApiProperty(receiver: PutlockerApiClient) : MutablePropertyReference0Impl(receiver, PutlockerApiClient::class.java, "api", "getApi()Lxyz/lorvelin/gotv/api/putlocker/Putlocker\$Api;", 0) {
    public override fun get(): Any? {
        return (receiver as PutlockerApiClient).api
    }

    public override fun set(value: Any?) {
        (receiver as PutlockerApiClient).api = value as PutlockerApiClient.PutlockerApi
    }
}
