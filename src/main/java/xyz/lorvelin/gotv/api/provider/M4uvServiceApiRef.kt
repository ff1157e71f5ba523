/*
 * Presents an M4uvService's api as a bound mutable property reference backed by
 * M4uvService.readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.M4uvService

class M4uvServiceApiRef(m4uvService: M4uvService) : MutablePropertyReference0Impl(
    m4uvService,
    M4uvService::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/M4umv\$Api;",
    0
) {
    override fun get(): Any? {
        return M4uvService.readApi(receiver as M4uvService)
    }

    override fun set(obj: Any?) {
        // Only null or an M4uvApi passes the cast; other values throw ClassCastException.
        M4uvService.writeApi(receiver as M4uvService, obj as M4uvService.M4uvApi?)
    }
}
