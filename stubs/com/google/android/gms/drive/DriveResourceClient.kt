// Stand-in for Google Drive's DriveResourceClient (play-services-drive, not served): a drive held in
// memory, file contents by resource id, opened through the served play-services-tasks.
package com.google.android.gms.drive

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.FileNotFoundException

open class DriveResourceClient(private val files: Map<String, ByteArray>) {
    fun openFile(file: DriveFile, mode: Int): Task<DriveContents> {
        val bytes = files[file.driveId.resourceId]
            ?: return Tasks.forException(FileNotFoundException(file.driveId.resourceId))
        return Tasks.forResult(DriveContents(bytes))
    }
}
