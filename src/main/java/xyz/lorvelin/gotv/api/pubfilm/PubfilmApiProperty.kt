/*
 * Wraps the api property of one PubfilmClient as a mutable property reference: get returns the
 * receiver's current api, and set casts the value to PubfilmApi and stores it.
 */
package xyz.lorvelin.gotv.api.pubfilm

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.PubfilmApi
import unnamed.PubfilmClient

class PubfilmApiProperty(receiver: PubfilmClient) : MutablePropertyReference0Impl(receiver, PubfilmClient::class.java, "api", "getApi()Lxyz/lorvelin/gotv/api/pubfilm/Pubfilm\$Api;", 0) {
    public override fun get(): Any? {
        return (receiver as PubfilmClient).api
    }

    public override fun set(value: Any?) {
        (receiver as PubfilmClient).api = value as PubfilmApi
    }
}
