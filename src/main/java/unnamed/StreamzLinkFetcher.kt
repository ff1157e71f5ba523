/*
 * Resolves a LinkPlay into direct mp4 links. It loads the page through StreamzClient, unpacks each
 * eval(function( script with DataUnpacker, and reads player source objects from the unpacked code.
 * The results go out as one list carrying the original label, followed by completion.
 */
package unnamed

import java.util.regex.Pattern
import org.json.JSONObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import xyz.lorvelin.gotv.model.LinkPlay

class StreamzLinkFetcher(private val link: LinkPlay) : ObservableOnSubscribe<List<LinkPlay>> {

    override fun subscribe(emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val url = link.link
            val title = link.label
            // Any method other than "get" is sent as a POST with postData form-encoded.
            val page = when (link.method) {
                "get" -> StreamzClient.provideApi().getPage(url).execute()
                else -> StreamzClient.provideApi()
                    .postPage(url, link.postData.toFormBody()).execute()
            }

            val doc = page.body()!!.string()

            val videos = mutableListOf<LinkPlay>()
            val pattern = Pattern.compile("eval\\(function\\(.+")
            val matcher = pattern.matcher(doc)
            val sb = StringBuilder()
            // Each match runs from eval(function( to the end of its line, and non-empty outputs
            // are concatenated so the next pattern sees all of them.
            while (matcher.find()) {
                val data = matcher.group()
                val unpacked = DataUnpacker(data).unpack()
                if (unpacked.isNotEmpty()) {
                    sb.append(unpacked)
                }
            }
            val unpackedData = sb.toString()
            // Captures each {...} passed to src( that contains no nested opening brace.
            val videoPattern = Pattern.compile("src\\((\\{[^\\{]+\\})")
            val videoMatcher = videoPattern.matcher(unpackedData)
            while (videoMatcher.find()) {
                val data = videoMatcher.group(1)
                // Turns JS object text into JSON by quoting the type and src keys and swapping
                // single quotes for double, so {type:'video/mp4',src:'x'} becomes
                // {"type":"video/mp4","src":"x"}.
                val jsonString = data.replace("type:", "\"type\":")
                    .replace("src:", "\"src\":")
                    .replace("'", "\"")
                val json = JSONObject(jsonString)
                val type = json.getString("type")
                // Only sources whose type contains mp4 are kept; the rest are dropped.
                if (type.contains("mp4")) {
                    val source = json.getString("src")
                    videos.add(LinkPlay(source, title))
                }
            }
            emitter.onNext(videos)
        } catch (ex: Exception) {
            LogUtil.logError(ex)
        }
        // Completion runs whether or not a list was emitted, so after a failure subscribers see
        // only completion.
        emitter.onComplete()
    }
}
