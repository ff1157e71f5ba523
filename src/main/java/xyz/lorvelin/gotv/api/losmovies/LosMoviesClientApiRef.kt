/*
 * Wraps a LosMoviesClient's api in a bound mutable property reference, so get and set forward to
 * LosMoviesClient.readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.losmovies

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.LosMoviesClient

class LosMoviesClientApiRef(losMoviesClient: LosMoviesClient) : MutablePropertyReference0Impl(
    losMoviesClient,
    LosMoviesClient::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/losmovies/Losmovies\$Api;",
    0
) {
    override fun get(): Any? {
        return LosMoviesClient.readApi(receiver as LosMoviesClient)
    }

    override fun set(obj: Any?) {
        // Receiver and value are both cast first; a wrong-typed non-null value throws
        // ClassCastException before the write.
        LosMoviesClient.writeApi(receiver as LosMoviesClient, obj as LosMoviesClient.LosMoviesApi?)
    }
}
