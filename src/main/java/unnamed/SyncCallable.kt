/*
 * Releases the metadata buffer when run, and returns null as its result.
 */
package unnamed

import com.google.android.gms.drive.MetadataBuffer

import java.util.concurrent.Callable

class SyncCallable<V>(
    private val buffer: MetadataBuffer
) : Callable<Void> {

    override fun call(): Void? {
        buffer.release()
        return null
    }
}
