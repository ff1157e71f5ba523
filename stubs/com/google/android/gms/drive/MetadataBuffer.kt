// Stand-in for Google Drive's MetadataBuffer (play-services-drive, not served): the files a query
// found, newest first; release() frees it.
package com.google.android.gms.drive

class MetadataBuffer(private val items: List<Metadata>) : Iterable<Metadata> {
    fun getCount() = items.size

    fun get(index: Int) = items[index]

    fun release() {
    }

    override fun iterator() = items.iterator()
}
