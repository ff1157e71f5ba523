// Stand-in for Google Drive's Metadata (play-services-drive, not served): a file's id and title.
package com.google.android.gms.drive

class Metadata(val driveId: DriveId, val title: String)
