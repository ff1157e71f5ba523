package xyz.lorvelin.gotv.model

/**
 * A link to resolve or to play. link is the address; label reads "[CODE][Host]"; method "get"
 * fetches link, any other posts postData to it.
 */
data class LinkPlay(
    var link: String,
    var label: String = "",
    var quality: Int = 0,
    var type: Int = 0,
    var referer: String = "",
    var domain: String? = null,
    var origin: String? = null,
    var url: String? = null,
    var needResolve: Boolean = false,
    var host: String? = null,
    var encoded: String? = null,
    var range: String? = null,
    var headers: Map<String, String>? = null,
    var subtitle: String? = null,
    var cookie: String? = null,
    var userAgent: String? = null,
    var isM3u8: Boolean = false,
    var direct: Boolean = false,
    var needReferer: Boolean = false,
    var isFilm: Boolean = false,
    var method: String = "get",
    var postData: String = ""
)
