/*
 * Exposes a LookMovieClient's api as a bound mutable property reference, sending every read and
 * write through the client's static readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.lookmovie

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.LookMovieClient

class LookMovieClientApiRef(lookMovieClient: LookMovieClient) : MutablePropertyReference0Impl(
    lookMovieClient,
    LookMovieClient::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/lookmovie/Lookmovie\$Api;",
    0
) {
    override fun get(): Any? {
        return LookMovieClient.readApi(receiver as LookMovieClient)
    }

    override fun set(obj: Any?) {
        // The nullable cast admits null; any other value that is not a LookMovieApi throws
        // ClassCastException here.
        LookMovieClient.writeApi(receiver as LookMovieClient, obj as LookMovieClient.LookMovieApi?)
    }
}
