/*
 * Resolves one LinkPlay into a playable stream link for an RxJava Observable. It fetches a page,
 * either with a GET of a derived page or a POST of the link's form data, then decodes the body. It
 * pulls out the http URL that follows src and emits it as a one-item list.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import xyz.lorvelin.gotv.api.provider.decode
import xyz.lorvelin.gotv.model.LinkPlay

class LinkPlayEmitter(private val link: LinkPlay) : ObservableOnSubscribe<List<LinkPlay>> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val url = link.link
            val method = link.method
            val name = link.label
            val refererLink: String

            val response = if (method == "get") {
                // The referer is the link's last path segment under the fixed host: for
                // .../e/abc123/ the segment is abc123.
                refererLink = "https://mstream.fun/" + url.findGroup("\\/([^\\/]+)\\/?$", 1) + "/"
                MstreamLinkResolver.getOrCreateApi().fetchPage(refererLink).execute()
            } else {
                refererLink = ""
                MstreamLinkResolver.getOrCreateApi().postRequest(url, link.postData.toFormBody()).execute()
            }

            var finalRefererLink = refererLink
            if (finalRefererLink.isEmpty()) {
                // For POST, the referer comes from the final request URL, taken after any
                // redirects.
                val lastUrl = response.raw().request.url.toUrl().toString()
                finalRefererLink = "https://mstream.fun/" + lastUrl.findGroup("\\/([^\\/]+)\\/?$", 1) + "/"
            }

            // Extract link
            val decodedData = decode(response.body()!!.string())
            // Greedy .+ makes the capture start at the last http on the line that comes after src.
            val extractedLink = decodedData.findGroup("src.+(http[^'\"]+)", 1)

            if (extractedLink.isNotEmpty()) {
                emitter.onNext(listOf(LinkPlay(extractedLink, name, referer = finalRefererLink, range = "bytes=0-")))
            }
        } catch (e: Exception) {
            e.logError()
        }
        // Errors are logged and not passed to onError, so the stream always completes, and it is
        // empty on failure.
        emitter.onComplete()
    }
}
