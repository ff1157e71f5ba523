package unnamed

import com.google.android.gms.drive.MetadataBuffer
import com.google.android.gms.tasks.OnSuccessListener

class OnSyncSuccessListener<TResult>(
    private val buffer: MetadataBuffer,
    private val idSyncContent: String,
) : OnSuccessListener<Void> {

    /**
     * Runs only on success, so the id is stored after every fetch finished.
     */
    override fun onSuccess(v: Void?) {
        buffer.release()
        setLastSyncId(idSyncContent)
    }
}
