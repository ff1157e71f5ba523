package unnamed

import okhttp3.Cookie
import okhttp3.internal.cookieToString

/**
 * Delegates to OkHttp's internal cookie formatter, optionally in the old RFC 2965 form.
 */
fun toHeaderString(cookie: Cookie, forObsoleteRfc2965: Boolean): String {
    return cookieToString(cookie, forObsoleteRfc2965)
}
