/*
 * Shows one native feed ad from the Pangle SDK inside a FrameLayout that is built entirely in
 * code. loadAd asks the SDK for a single ad. FeedLoadListener stores the first result in feedAd,
 * tells the listener, and calls bindAd. bindAd rebuilds the layout through createViews, fills in
 * the text, icon and media, and registers the views with the SDK for clicks and impressions. The
 * child views are lazy fields, so each is created once and reused by every rebuild, and the color
 * and text setters act on those same instances whether they run before or after an ad arrives.
 */
package xyz.lorvelin.gotv.ads.pangle

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.play.movhd.fref.R

import unnamed.ImageLoader
import unnamed.LogUtil
import unnamed.NativeAdListener
import unnamed.NativeAdView
import unnamed.ViewIdUtil
import unnamed.dpToPx
import unnamed.getSupportBilling

import xyz.lorvelin.gotv.view.UpgradeVipActivity
import xyz.lorvelin.gotv.view.widget.ImageViewRatio
import xyz.lorvelin.gotv.view.widget.ImageViewSquare

/**
 * The context must be an Activity, because bindAd casts it when it asks the ad for a dislike
 * dialog.
 */
class PangleNativeWrapper(context: Context, adUnitId: String, private val listener: NativeAdListener) : FrameLayout(context), NativeAdView {
    /**
     * Created on the first loadAd call, from the wrapper's context.
     */
    private val ttAdNative: TTAdNative by lazy { TTAdSdk.getAdManager().createAdNative(context) }
    /**
     * Holds the ad from the latest successful load; bindAd does nothing while this is null.
     */
    private var feedAd: TTFeedAd? = null
    /**
     * Requests exactly one ad for adUnitId, accepting 640 by 320 images; it is built once and
     * reused by every loadAd call.
     */
    private val adSlot by lazy {
        AdSlot.Builder().setCodeId(adUnitId).setAdCount(1).setImageAcceptedSize(640, 320).build()
    }

    override fun loadAd() {
        // Each call starts a new request. A result replaces feedAd and rebinds the whole layout,
        // while an error only reaches listener.onLoadFailed.
        ttAdNative.loadFeedAd(adSlot, FeedLoadListener(this))
    }

    override fun setNativeBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    override fun setPrimaryTextColor(color: Int) {
        // Touches the lazy title, so calling this before an ad loads creates the view early, and
        // the color survives later rebuilds because the same instance is reused.
        title.setTextColor(color)
    }

    override fun setSecondTextColor(color: Int) {
        description.setTextColor(color)
    }

    override fun setTextRemoveAds(text: String) {
        removeAds.text = text
    }

    private val defaultMargin: Int by lazy {
        context.dpToPx(8f).toInt()
    }

    private val materialMargin: Int by lazy {
        context.dpToPx(16f).toInt()
    }

    private val title: TextView by lazy {
        TextView(context).apply {
            // The generated id lets the RelativeLayout rules in createViews refer to this view;
            // removeAds and dislike get no id because no rule points at them.
            id = ViewIdUtil.generateViewId()
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTypeface(null, Typeface.BOLD)
            maxLines = 1
        }
    }
    private val description: TextView by lazy {
        TextView(context).apply {
            id = ViewIdUtil.generateViewId()
            setTextColor(Color.WHITE)
            alpha = 0.7f
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTypeface(null, Typeface.NORMAL)
            maxLines = 3
        }
    }
    private val mediaView: FrameLayout by lazy {
        FrameLayout(context).apply {
            id = ViewIdUtil.generateViewId()
        }
    }
    private val adIcon: ImageViewSquare by lazy {
        ImageViewSquare(context).apply {
            id = ViewIdUtil.generateViewId()
        }
    }
    private val cta: Button by lazy {
        Button(context).apply {
            id = ViewIdUtil.generateViewId()
            setTextColor(Color.WHITE)
            setTypeface(null, Typeface.BOLD)
            // Solid blue with rounded corners of 18, built by buildRoundedBackground.
            background = buildRoundedBackground(Color.parseColor("#4286f4"), 18f)
        }
    }
    private val removeAds: Button by lazy {
        Button(context).apply {
            setTextColor(Color.BLACK)
            background = buildRoundedBackground(Color.WHITE, 18f)
        }
    }
    private val dislike: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.disable_ads)
        }
    }

    /**
     * Builds the layout: media on top, icon at the left below it, title and description to its
     * right, then the two buttons, with the dislike view at the left. Returns the new root, which
     * by then is this wrapper's only child. The views leave the root of an earlier call first.
     */
    fun createViews(): ViewGroup {
        // Android refuses to add a view that still has a parent, so emptying the earlier root
        // frees every reused child at once. On the first call mediaView has no parent, and this
        // step does nothing.
        LogUtil.logMessage("PangleNative", "createViews")
        (mediaView.parent as? ViewGroup)?.removeAllViews()
        val rootLayout = RelativeLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // Media
        mediaView.apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        rootLayout.addView(mediaView)

        // Icon
        adIcon.apply {
            val iconWidth = adIcon.context.dpToPx(48f).toInt()
            val iconHeight = adIcon.context.dpToPx(48f).toInt()
            layoutParams = RelativeLayout.LayoutParams(iconWidth, iconHeight).apply {
                // The icon and the title both sit below mediaView; the icon is a fixed 48 by 48
                // square with materialMargin at start, end and top.
                addRule(RelativeLayout.BELOW, mediaView.id)
                marginStart = materialMargin
                marginEnd = materialMargin
                topMargin = materialMargin
            }

        }
        rootLayout.addView(adIcon)

        title.apply {
            layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.BELOW, mediaView.id)
                // MATCH_PARENT width to the right of the icon fills the rest of the row, and
                // maxLines 1 keeps the title to a single line.
                addRule(RelativeLayout.RIGHT_OF, adIcon.id)
                topMargin = materialMargin
                marginEnd = materialMargin
                bottomMargin = defaultMargin
            }
        }
        rootLayout.addView(title)

        description.apply {
            layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.BELOW, title.id)
                addRule(RelativeLayout.RIGHT_OF, adIcon.id)
                marginEnd = materialMargin
                bottomMargin = materialMargin
            }
        }

        rootLayout.addView(description)

        cta.apply {
            val ctaHeight = cta.context.dpToPx(36f).toInt()
            layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                ctaHeight
            ).apply {
                addRule(RelativeLayout.BELOW, description.id)
                // cta is pinned to the right and removeAds is placed left of it, so the two
                // buttons share the row under the description while dislike takes the left edge.
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                marginEnd = materialMargin
                bottomMargin = materialMargin
            }


            // Horizontal padding only, because ctaHeight already fixes the height.
            setPadding(defaultMargin, 0, defaultMargin, 0)
        }
        rootLayout.addView(cta)

        // Remove ads
        removeAds.apply {
            val removeAdsHeight = removeAds.context.dpToPx(36f).toInt()
            layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                removeAdsHeight
            ).apply {
                addRule(RelativeLayout.BELOW, description.id)
                addRule(RelativeLayout.LEFT_OF, cta.id)
                marginEnd = materialMargin
                bottomMargin = materialMargin
            }
            setPadding(defaultMargin, 0, defaultMargin, 0)
        }
        rootLayout.addView(removeAds)

        // Dislike
        dislike.apply {
            val dislikeSize = dislike.context.dpToPx(36f).toInt()
            layoutParams = RelativeLayout.LayoutParams(dislikeSize, dislikeSize).apply {
                addRule(RelativeLayout.BELOW, description.id)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                marginStart = materialMargin
                bottomMargin = materialMargin
            }
        }
        rootLayout.addView(dislike)

        // Replace this wrapper's children with the root layout
        removeAllViews()
        // removeAllViews also drops any ad logo that an earlier bindAd added directly to the
        // wrapper, so the wrapper ends up holding only the new root.
        addView(rootLayout)

        return rootLayout
    }

    fun buildRoundedBackground(color: Int, radius: Float): Drawable {
        return GradientDrawable().apply {
            // radius is passed through dpToPx before use, so the 18f used by both buttons is
            // scaled the same way as the margins.
            cornerRadius = context.dpToPx(radius)
            setColor(color)
        }
    }

    fun bindAd() {
        // Returns quietly when no ad has loaded. createViews runs first so that the views filled
        // below are attached to a fresh root.
        val ad = feedAd ?: return
        LogUtil.logMessage("PangleNative", "showViews")
        createViews()

        ad.setVideoAdListener(VideoListener())

        title.text = ad.title
        description.text = ad.description
        cta.visibility = View.VISIBLE
        // Falls back to the fixed label "View" when the ad supplies no button text.
        if (ad.buttonText != null) {
            cta.text = ad.buttonText
        } else {
            cta.text = "View"
        }

        // Ad logo
        val logoView = ad.adLogoView
        if (logoView != null) {
            val logoWidth = logoView.context.dpToPx(16f).toInt()
            val logoHeight = logoView.context.dpToPx(16f).toInt()
            // The logo is added to the wrapper itself, at 16 by 16 on the right edge over the root
            // layout, not into the RelativeLayout; the next createViews removes it again.
            logoView.layoutParams = LayoutParams(logoWidth, logoHeight).apply {
                gravity = android.view.Gravity.RIGHT
            }
            addView(logoView)
        }
        val iconImage = ad.icon
        // A missing or invalid icon leaves adIcon showing whatever image an earlier bind loaded
        // into it.
        if (iconImage != null && iconImage.isValid) {
            ImageLoader.with(context).load(iconImage.imageUrl).into(adIcon)
        }
        removeAds.apply {
            // shouldShowRemoveAds returns true, so the button is visible exactly when
            // getSupportBilling is true.
            visibility =
                if (shouldShowRemoveAds() && getSupportBilling()) View.VISIBLE else View.GONE
            setOnClickListener {
                UpgradeVipActivity.start(context)
            }
        }

        val mediaViewList = mutableListOf<View>(mediaView)
        // Determine ad type and show appropriate views
        val isVideo = ad.imageMode == 5 || ad.imageMode == 50
        if (isVideo) {
            LogUtil.logMessage("PangleNative", "Type Video")
            val adView = ad.adView
            // An adView that already has a parent is left where it is, and mediaView keeps its old
            // content, because Android raises an exception when a view is given a second parent.
            if (adView != null && adView.parent == null) {
                mediaView.removeAllViews()
                mediaView.addView(adView)
            }
        } else {
            val isImage =
                ad.imageMode == 3 || ad.imageMode == 33
            if (isImage) {
                LogUtil.logMessage("PangleNative", "Type Image")
                val imageList = ad.imageList
                // Only the first image is shown; an empty list, or an invalid first image, leaves
                // mediaView as it was.
                if (!imageList.isNullOrEmpty()) {
                    val image = imageList[0]
                    if (image != null && image.isValid) {
                        val imageView = ImageViewRatio(context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Mode 3 gets a 1200:628 ratio, about 1.91 units of width per unit of
                            // height, while mode 33 gets equal width and height ratios.
                            setRatioWidth(if (ad.imageMode == 3) 1200f else 1f)
                            setRatioHeight(if (ad.imageMode == 3) 628f else 1f)
                        }
                        ImageLoader.with(context).load(image.imageUrl).into(imageView)
                        mediaView.removeAllViews()
                        mediaView.addView(imageView)
                    }
                }
            }
        }
        // The cast throws if the wrapper was built with a context that is not an Activity. When
        // the ad offers no dialog, the dislike view is hidden rather than left clickable with no
        // effect.
        val dislikeDialog = ad.getDislikeDialog(context as Activity)
        if (dislikeDialog != null) {
            dislike.setOnClickListener(DislikeClickListener(dislikeDialog))
        } else {
            dislike.visibility = GONE
        }
        // title, icon and cta go into both lists, so the SDK receives the same three views as
        // plain and creative click targets; the media container is passed separately.
        val creativeViewList = mutableListOf<View>(title)
        creativeViewList.add(adIcon)
        creativeViewList.add(cta)
        // Register views for interaction
        val clickViewList = mutableListOf<View>(title)
        clickViewList.add(adIcon)
        clickViewList.add(cta)
        // The wrapper itself is the ad container. Both kinds of click map to the single onAdClick,
        // and onAdShow becomes onAdShown.
        ad.registerViewForInteraction(
            this,
            mediaViewList,
            clickViewList,
            creativeViewList,
            dislike,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    listener.onAdClick()
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    listener.onAdClick()
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    listener.onAdShown()
                }
            })
    }

    fun shouldShowRemoveAds(): Boolean {
        return true
    }

    class FeedLoadListener(private val wrapper: PangleNativeWrapper) :
        TTAdNative.FeedAdListener {
        override fun onError(code: Int, message: String?) {
            // Failure is reported before logging, and feedAd keeps any earlier ad.
            wrapper.listener.onLoadFailed()
            LogUtil.logMessage("PangleNative", "onError $code $message")
        }

        override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
            // A null or empty list triggers neither onLoaded nor onLoadFailed, so the listener
            // hears nothing; when several ads arrive, only ads[0] is used.
            if (!ads.isNullOrEmpty()) {
                wrapper.feedAd = ads[0]
                wrapper.listener.onLoaded()
                // onLoaded fires before bindAd, so the listener is told before the views are
                // filled and registered.
                wrapper.bindAd()
                LogUtil.logMessage("PangleNative", "onFeedAdLoad ${ads.size}")
            }
        }

    }

    /**
     * Only logs each playback event; it changes no state and passes nothing to the
     * NativeAdListener.
     */
    class VideoListener : TTFeedAd.VideoAdListener {
        override fun onVideoLoad(ttFeedAd: TTFeedAd?) {
            LogUtil.logMessage("PangleNative", "onVideoLoad")
        }

        override fun onVideoAdStartPlay(ad: TTFeedAd?) {
            LogUtil.logMessage("PangleNative", "onVideoAdStartPlay")
        }

        override fun onVideoAdPaused(ad: TTFeedAd?) {
            LogUtil.logMessage("PangleNative", "onVideoAdPaused")
        }

        override fun onVideoAdContinuePlay(ad: TTFeedAd?) {
            LogUtil.logMessage("PangleNative", "onVideoAdContinuePlay")
        }

        override fun onProgressUpdate(current: Long, duration: Long) {
            LogUtil.logMessage("PangleNative", "onProgressUpdate")
        }

        override fun onVideoAdComplete(ad: TTFeedAd?) {
            LogUtil.logMessage("PangleNative", "onVideoAdComplete")
        }

        override fun onVideoError(errorCode: Int, extraCode: Int) {
            LogUtil.logMessage("PangleNative", "onVideoError")
        }

    }

    class DislikeClickListener(private val dislike: TTAdDislike) : OnClickListener {
        override fun onClick(v: View?) {
            // Opens the dialog supplied by the SDK; bindAd attaches this listener only when the ad
            // provided one.
            dislike.showDislikeDialog()
        }
    }
}
