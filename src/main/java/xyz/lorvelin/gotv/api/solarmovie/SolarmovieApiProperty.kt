/*
 * Exposes the api of one SolarmovieClient as a mutable property reference: get reads the
 * receiver's api, and set casts to SolarmovieClient.SolarmovieApi and stores it.
 */
package xyz.lorvelin.gotv.api.solarmovie

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.SolarmovieClient

class SolarmovieApiProperty(receiver: SolarmovieClient) : MutablePropertyReference0Impl(receiver, SolarmovieClient::class.java, "api", "getApi()Lxyz/lorvelin/gotv/api/solarmovie/Solarmovie\$Api;", 0) {
    public override fun get(): Any? {
        return (receiver as SolarmovieClient).api
    }

    public override fun set(value: Any?) {
        (receiver as SolarmovieClient).api = value as SolarmovieClient.SolarmovieApi
    }
}
