package unnamed

/**
 * A native ad view the host loads and styles.
 */
interface NativeAdView {
    fun loadAd()

    fun setNativeBackgroundColor(color: Int)

    fun setPrimaryTextColor(color: Int)

    fun setSecondTextColor(color: Int)

    fun setTextRemoveAds(text: String)
}
