package xyz.lorvelin.gotv.view.home

import androidx.fragment.app.Fragment

/**
 * The downloads tab; it asks for the storage permission through DownloadPermissionRequest.
 */
class DownloadManagerFragment : Fragment()
