/*
 * Fetches the page a LinkPlay points to and turns the JavaScript-style player array in it into
 * LinkPlay entries, one per item. Exceptions are logged and swallowed. Afterwards the subscriber
 * still gets one list, which may be empty or partial, and then completion.
 */
package unnamed

import org.json.JSONArray
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import xyz.lorvelin.gotv.model.LinkPlay

class M4uvLinkEmitter(
    private val play: LinkPlay
) : ObservableOnSubscribe<List<LinkPlay>> {

    override fun subscribe(emitter: ObservableEmitter<List<LinkPlay>>) {
        val links = mutableListOf<LinkPlay>()

        try {
            val api = M4uvService.provideApi()
            val response = api.fetchPage(play.link, play.referer).execute()
            val body = response.body()!!

            // The first bracketed span becomes JSON by quoting the file, type and label keys and
            // swapping single quotes for double ones, e.g. [{file:'a',label:'480p'}] becomes
            // [{"file":"a","label":"480p"}].
            val playlist = body.string()
                .findFirstMatchOrDefault("(\\[.+\\])")
                .replace("file:", "\"file\":")
                .replace("type:", "\"type\":")
                .replace("label:", "\"label\":")
                .replace("'", "\"")

            val json = JSONArray(playlist)
            val count = json.length()

            for (i in 0 until count) {
                val item = json.getJSONObject(i)
                val source = item.getString("file")
                val label = item.getString("label")
                // Quality comes from the first run of digits in the label, e.g. '1080p' gives
                // 1080, and 720 is passed as the fallback argument.
                val quality = label.findFirstMatch("\\d+", "720").toInt()

                val linkPlay = LinkPlay(source, play.label, quality, referer = play.link)
                links.add(linkPlay)
            }

        } catch (e: Exception) {
            LogUtil.logError(e)
        }

        emitter.onNext(links)
        emitter.onComplete()
    }
}
