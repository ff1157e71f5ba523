// Stand-in for Google Drive's DriveId (play-services-drive, not served).
package com.google.android.gms.drive

data class DriveId(val resourceId: String) {
    fun asDriveFile() = DriveFile(this)
}
