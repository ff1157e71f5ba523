/*
 * Presents a CloudvideoProvider's api as a bound mutable property reference, forwarding every read
 * and write to the provider's static accessors.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.CloudvideoProvider

class CloudvideoProviderApiRef(cloudvideoProvider: CloudvideoProvider) : MutablePropertyReference0Impl(
    cloudvideoProvider,
    CloudvideoProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Cloudvideo\$Api;",
    0
) {
    override fun get(): Any? {
        return CloudvideoProvider.readApi(receiver as CloudvideoProvider)
    }

    override fun set(obj: Any?) {
        // Null passes the nullable cast; any other type throws ClassCastException before writeApi
        // runs.
        CloudvideoProvider.writeApi(receiver as CloudvideoProvider, obj as CloudvideoProvider.CloudvideoApi?)
    }
}
