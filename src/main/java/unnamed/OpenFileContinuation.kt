/*
 * Turns opened Drive contents into their bytes as an already completed task.
 */
package unnamed

import com.google.android.gms.drive.DriveContents
import com.google.android.gms.drive.DriveResourceClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Reads an opened Drive file's contents.
 */
class OpenFileContinuation(private val driveResourceClient: DriveResourceClient) : Continuation<DriveContents, Task<ByteArray>> {
    /**
     * The stream is closed by use even if reading fails, and a null result throws here.
     */
    override fun then(task: Task<DriveContents>): Task<ByteArray> =
        Tasks.forResult(task.result!!.inputStream.use { it.readBytes() })
}
