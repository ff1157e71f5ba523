/*
 * Binds an Mp4UploadProvider's api into a mutable property reference, routing get and set through
 * Mp4UploadProvider.readApi and writeApi.
 */
package xyz.lorvelin.gotv.api.provider

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.Mp4UploadProvider

class Mp4UploadProviderApiRef(mp4UploadProvider: Mp4UploadProvider) : MutablePropertyReference0Impl(
    mp4UploadProvider,
    Mp4UploadProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/provider/Mp4Upload\$Api;",
    0
) {
    override fun get(): Any? {
        return Mp4UploadProvider.readApi(receiver as Mp4UploadProvider)
    }

    override fun set(obj: Any?) {
        // Both casts run before writing; a wrong-typed non-null value throws ClassCastException.
        Mp4UploadProvider.writeApi(receiver as Mp4UploadProvider, obj as Mp4UploadProvider.Mp4UploadApi?)
    }
}
