/*
 * Exposes an MstreamLinkResolver's api as a bound mutable property reference, with reads and
 * writes delegated to the resolver's static readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.MstreamLinkResolver

class MstreamLinkResolverApiRef(mstreamLinkResolver: MstreamLinkResolver) : MutablePropertyReference0Impl(
    mstreamLinkResolver,
    MstreamLinkResolver::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Mstream\$Api;",
    0
) {
    override fun get(): Any? {
        return MstreamLinkResolver.readApi(receiver as MstreamLinkResolver)
    }

    override fun set(obj: Any?) {
        // Only null or an MstreamApi passes the cast; any other value throws ClassCastException
        // before writeApi runs.
        MstreamLinkResolver.writeApi(receiver as MstreamLinkResolver, obj as MstreamLinkResolver.MstreamApi?)
    }
}
