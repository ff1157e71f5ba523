// Stand-in for Google Drive's DriveContents (play-services-drive, not served): a file's bytes.
package com.google.android.gms.drive

import java.io.InputStream

class DriveContents(private val bytes: ByteArray) {
    val inputStream: InputStream get() = bytes.inputStream()
}
