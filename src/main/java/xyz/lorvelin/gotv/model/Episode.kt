package xyz.lorvelin.gotv.model

/**
 * One episode (a movie has one). url is its page on the source and identifies it.
 */
data class Episode(
    var url: String,
    var name: String = "",
    var server: String? = null,
    var html: String? = null,
    var title: String? = null,
    var seasonNum: Int = 0,
    var episodeNum: Int = 0,
    var year: String = ""
)
