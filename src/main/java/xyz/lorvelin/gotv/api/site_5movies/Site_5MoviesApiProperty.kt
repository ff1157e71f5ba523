/*
 * Wraps the api of one Site_5Movies instance as a property reference; set accepts only a
 * Site_5Movies.Api and stores it on that same receiver.
 */
package xyz.lorvelin.gotv.api.site_5movies

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.Site_5Movies

class Site_5MoviesApiProperty(receiver: Site_5Movies) : MutablePropertyReference0Impl(receiver, Site_5Movies::class.java, "api", "getApi()Lxyz/lorvelin/gotv/api/site_5movies/Site_5Movies\$Api;", 0) {
    public override fun get(): Any? {
        return (receiver as Site_5Movies).api
    }

    public override fun set(value: Any?) {
        (receiver as Site_5Movies).api = value as Site_5Movies.Api
    }
}
