package xyz.lorvelin.gotv.downloadmanager.wrapper

/**
 * Which downloader takes a download; stored by name through Hawk.
 */
enum class DownloadProvider {
    DEFAULT
}
