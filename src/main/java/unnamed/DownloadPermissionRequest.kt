/*
 * Holds the fragment only weakly. proceed asks it for the required download permissions with
 * request code 0, or does nothing if the fragment has been collected.
 */
package unnamed

import java.lang.ref.WeakReference
import xyz.lorvelin.gotv.view.home.DownloadManagerFragment

class DownloadPermissionRequest(fragment: DownloadManagerFragment) : PermissionRequest {
    private val target: WeakReference<DownloadManagerFragment>

    override fun proceed() {
        val fragment = target.get() ?: return
        fragment.requestPermissions(DownloadPermissions.requiredPermissions(), 0)
    }

    init {
        target = WeakReference(fragment)
    }
}
