/*
 * Reads and writes the api property of the Site123MoviesSource passed in, through a mutable
 * property reference whose set casts its argument to Site123MoviesSource.Api before assigning it.
 */
package xyz.lorvelin.gotv.api.site_123movies

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.Site123MoviesSource

class Site123MoviesSourceApiProperty(receiver: Site123MoviesSource) : MutablePropertyReference0Impl(receiver, Site123MoviesSource::class.java, "api", "getApi()Lxyz/lorvelin/gotv/api/site_123movies/Site_123movies\$Api;", 0) {
    public override fun get(): Any? {
        return (receiver as Site123MoviesSource).api
    }

    public override fun set(value: Any?) {
        (receiver as Site123MoviesSource).api = value as Site123MoviesSource.Api
    }
}
