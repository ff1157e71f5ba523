/*
 * Fetches a YourUpload page and emits the media URL assigned to file: as one LinkPlay, with the
 * caller's label and quality and the page as referer. If no URL is found or the request fails,
 * nothing is emitted but the stream still completes.
 */
package unnamed

import xyz.lorvelin.gotv.model.LinkPlay
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class YourUploadLinkEmitter(
    private val link: String,
    private val label: String,
    private val quality: Int
) : ObservableOnSubscribe<List<LinkPlay>> {

    override fun subscribe(emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val response = YourUploadService.provideApi().fetchPage(link).execute()
            val body = response.body()!!

            val linkFile = body.string()
                .findFirstMatchOrDefault("(?<=file: ')(https?[^']+)")

            if (linkFile.isNotEmpty())
                emitter.onNext(listOf(LinkPlay(
                    link = linkFile,
                    label = label,
                    quality = quality,
                    referer = link,
                    domain = DomainUtils.toDomain("http://www.yourupload.com"))))

        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        emitter.onComplete()
    }
}
