package unnamed

/**
 * Passes the flag through unchanged to the cookie's own formatter.
 */
fun toHeaderString(cookie: Cookie, forObsoleteRfc2965: Boolean): String {
    return cookie.f(forObsoleteRfc2965)
}
