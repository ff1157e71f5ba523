/*
 * Exposes the api of a single PutlockersClient as a mutable reference; get reads it from the
 * receiver, and set casts to PutlockersClient.PutlockersApi before writing it back.
 */
package xyz.lorvelin.gotv.api.putlockers

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.PutlockersClient

class PutlockersApiProperty(receiver: PutlockersClient) : MutablePropertyReference0Impl(receiver, PutlockersClient::class.java, "api", "getApi()Lxyz/lorvelin/gotv/api/putlockers/Putlockers\$Api;", 0) {
    public override fun get(): Any? {
        return (receiver as PutlockersClient).api
    }

    public override fun set(value: Any?) {
        (receiver as PutlockersClient).api = value as PutlockersClient.PutlockersApi
    }
}
