/*
 * Resolves a Mixdrop page into a direct video link for an Rx Observable. The page is fetched by
 * GET or, for other methods, by a POST of the play's form data. The packed eval script is then
 * unpacked with DataUnpacker, and its wurl value is read. At most one LinkPlay is emitted, and
 * onComplete is always called afterwards, even after a logged error.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import xyz.lorvelin.gotv.model.LinkPlay

class MixdropLinkEmitter(private val play: LinkPlay) : ObservableOnSubscribe<MutableList<LinkPlay>> {

    override fun subscribe(emitter: ObservableEmitter<MutableList<LinkPlay>>) {
        try {
            val link = play.link
            val tag = play.label

            val body: okhttp3.ResponseBody = if (play.method == "get") {
                val targetLink = link.replace("/f/", "/e/")
                MixdropClient.instance.provideApi().fetchEmbed(targetLink)
                    .execute().body()!!
            } else {
                val formData = RegexUtils.toFormBody(play.postData)
                MixdropClient.instance.provideApi().postForm(link, formData)
                    .execute().body()!!
            }

            val htmlContent = body.string()
            // The player script is packed; it has to be unpacked to read the video URL
            val packed = RegexUtils.findFirstMatch(htmlContent, """eval\(.+""")

            if (packed.isNotEmpty()) {
                val unpacked = DataUnpacker(packed).unpack()
                if (unpacked.isNotEmpty()) {
                    // The default "" means a missing wurl gives an empty link rather than an
                    // exception.
                    val directLink = RegexUtils.findGroup(unpacked, """wurl="([^"]+)""", 1, "")
                    val finalLink = if (directLink.startsWith("//")) {
                        "https:$directLink"
                    } else {
                        directLink
                    }

                    // If any step finds no match, nothing is emitted and the stream just
                    // completes.
                    if (finalLink.isNotEmpty()) {
                        emitter.onNext(mutableListOf(LinkPlay(finalLink, tag, url = link)))
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        emitter.onComplete()
    }
}
