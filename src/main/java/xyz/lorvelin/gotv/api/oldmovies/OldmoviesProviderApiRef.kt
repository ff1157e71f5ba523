/*
 * Gives an OldmoviesProvider's api as a bound mutable property reference, sending reads to readApi
 * and writes to writeApi on the bound instance.
 */
package xyz.lorvelin.gotv.api.oldmovies

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.OldmoviesProvider

class OldmoviesProviderApiRef(oldmoviesProvider: OldmoviesProvider) : MutablePropertyReference0Impl(
    oldmoviesProvider,
    OldmoviesProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/oldmovies/Oldmovies\$Api;",
    0
) {
    override fun get(): Any? {
        return OldmoviesProvider.readApi(receiver as OldmoviesProvider)
    }

    override fun set(obj: Any?) {
        // Null passes the cast unchanged; a non-null value of another type throws
        // ClassCastException before writeApi runs.
        OldmoviesProvider.writeApi(receiver as OldmoviesProvider, obj as OldmoviesProvider.OldmoviesApi?)
    }
}
