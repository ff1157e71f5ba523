// Stand-in for Google Drive's DriveFile (play-services-drive, not served).
package com.google.android.gms.drive

class DriveFile(val driveId: DriveId) {
    companion object {
        const val MODE_READ_ONLY = 268435456
    }
}
