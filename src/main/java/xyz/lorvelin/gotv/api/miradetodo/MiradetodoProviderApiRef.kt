/*
 * Presents a MiradetodoProvider's api as a bound mutable property reference, whose get and set
 * call MiradetodoProvider.readApi and writeApi on the bound instance.
 */
package xyz.lorvelin.gotv.api.miradetodo

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.MiradetodoProvider

class MiradetodoProviderApiRef(miradetodoProvider: MiradetodoProvider) : MutablePropertyReference0Impl(
    miradetodoProvider,
    MiradetodoProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/miradetodo/Miradetodo\$Api;",
    0
) {
    override fun get(): Any? {
        return MiradetodoProvider.readApi(receiver as MiradetodoProvider)
    }

    override fun set(obj: Any?) {
        // A non-null value that is not a MiradetodoApi fails the cast with ClassCastException.
        MiradetodoProvider.writeApi(receiver as MiradetodoProvider, obj as MiradetodoProvider.MiradetodoApi?)
    }
}
