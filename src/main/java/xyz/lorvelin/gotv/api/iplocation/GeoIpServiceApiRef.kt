/*
 * Gives one GeoIpService's api as a bound mutable property reference, with reads and writes sent
 * to GeoIpService.readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.iplocation

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.GeoIpService

class GeoIpServiceApiRef(geoIpService: GeoIpService) : MutablePropertyReference0Impl(
    geoIpService,
    GeoIpService::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/iplocation/Seeip\$Api;",
    0
) {
    override fun get(): Any? {
        return GeoIpService.readApi(receiver as GeoIpService)
    }

    override fun set(obj: Any?) {
        // Null is accepted by the nullable cast; a non-null value of another type throws
        // ClassCastException.
        GeoIpService.writeApi(receiver as GeoIpService, obj as GeoIpService.GeoIpApi?)
    }
}
