/*
 * Continues a Drive metadata query. When the first listed entry's resource id differs from the
 * locally stored sync id, every listed file is opened read-only and passed through the open and
 * update continuations, with all fetches started together. The buffer is released and the new id
 * saved only when every fetch succeeds. An empty result just releases the buffer.
 */
package unnamed

import android.content.Context
import com.google.android.gms.drive.DriveFile
import com.google.android.gms.drive.DriveResourceClient
import com.google.android.gms.drive.Metadata
import com.google.android.gms.drive.MetadataBuffer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DriveMetadataSync(
    val context: Context,
    private val driveResourceClient: DriveResourceClient
) : Continuation<MetadataBuffer, Task<Void>> {

    fun fetchContent(metadata: Metadata): Task<Void> {
        return driveResourceClient.openFile(
            metadata.driveId.asDriveFile(), DriveFile.MODE_READ_ONLY
        ).continueWithTask(
            OpenFileContinuation(driveResourceClient)
        ).continueWithTask(
            UpdateFileContinuation(context, metadata.title)
        )
    }

    fun needsPull(idCloud: String): Boolean {
        val idSyncContent = getLastSyncId()
        return idSyncContent != idCloud
    }

    override fun then(task: Task<MetadataBuffer>): Task<Void> {
        val buffer = task.result!!
        val tasks = mutableListOf<Task<Void>>()
        return if (buffer.getCount() > 0) {
            // Only the first entry decides whether to pull, and its resource id is the one saved
            // afterwards.
            val newMetadata = buffer.get(0)
            val idCloud = newMetadata.driveId.resourceId

            if (needsPull(idCloud)) {
                for (metadata in buffer) {
                    tasks.add(fetchContent(metadata))
                }
            } else {
                LogUtil.logMessage("SyncGoogleDriveService", "dont need pull")
            }

            // With no pull the task list is empty, so whenAll completes at once and the listener
            // still releases the buffer and saves the same id again.
            Tasks.whenAll(tasks).addOnSuccessListener(OnSyncSuccessListener<Void>(buffer, idCloud))
        } else {
            Tasks.call(SyncCallable<Void>(buffer))
        }
    }
}
