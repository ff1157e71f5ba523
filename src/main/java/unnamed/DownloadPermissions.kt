package unnamed

import android.Manifest

object DownloadPermissions {
    /**
     * What a download needs: writing to shared storage.
     */
    fun requiredPermissions(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
