/*
 * Wraps the api of one HdonlineProvider instance as a bound mutable property reference whose get
 * and set delegate to the provider's static accessors.
 */
package xyz.lorvelin.gotv.api.hdonline

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.HdonlineProvider

class HdonlineProviderApiRef(hdonlineProvider: HdonlineProvider) : MutablePropertyReference0Impl(
    hdonlineProvider,
    HdonlineProvider::class.java,
    "api",
    "getApi()Lxyz/lorvelin/gotv/api/hdonline/Hdonline\$Api;",
    0
) {
    override fun get(): Any? {
        return HdonlineProvider.readApi(receiver as HdonlineProvider)
    }

    override fun set(obj: Any?) {
        // The receiver is the instance given to the constructor; a value of the wrong type fails
        // the cast here.
        HdonlineProvider.writeApi(receiver as HdonlineProvider, obj as HdonlineProvider.HdonlineApi?)
    }
}
