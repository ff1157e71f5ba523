/*
 * Tests the Pangle native ad wrapper by reaching into its view tree by child index. In the root
 * layout, child 0 is the media frame, 2 the title, 3 "Sponsored", 4 the call-to-action button, 5
 * the remove-ads view and 6 the dislike control. Listener callbacks are appended to a shared list
 * so their order can be asserted. Billing support, set before the wrapper is built, decides
 * whether remove-ads is visible.
 */
package xyz.lorvelin.gotv.ads.pangle

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.PlainFeedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.NativeAdListener
import unnamed.setSupportBilling
import xyz.lorvelin.gotv.view.UpgradeVipActivity
import xyz.lorvelin.gotv.view.widget.ImageViewRatio

@RunWith(RobolectricTestRunner::class)
class PangleNativeWrapperTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity and an
     * empty event list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val listener = object : NativeAdListener {
        override fun onLoaded() { events += "loaded" }
        override fun onLoadFailed() { events += "failed" }
        override fun onAdClick() { events += "click" }
        override fun onAdShown() { events += "shown" }
    }

    /**
     * These helpers depend on child order and break if the wrapper's layout is reordered.
     */
    private fun PangleNativeWrapper.root() = getChildAt(0) as RelativeLayout
    private fun PangleNativeWrapper.media() = root().getChildAt(0) as FrameLayout

    @Test
    fun loadsBindsAndReportsShowClickAndRemoveAds() {
        setSupportBilling(true)
        val wrapper = PangleNativeWrapper(activity, "unit-1", listener)
        activity.setContentView(wrapper)
        wrapper.loadAd()
        // Idling the main looper runs the load callback the wrapper posts there.
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("loaded", "shown"), events)
        val root = wrapper.root()
        // With this ad, the title child shows the unit id that was passed in.
        assertEquals("unit-1", (root.getChildAt(2) as TextView).text)
        assertEquals("Sponsored", (root.getChildAt(3) as TextView).text)
        val cta = root.getChildAt(4) as Button
        assertEquals("View", cta.text)
        assertTrue(wrapper.media().getChildAt(0) is ImageViewRatio)
        cta.performClick()
        assertEquals("click", events.last())
        val removeAds = root.getChildAt(5)
        assertEquals(View.VISIBLE, removeAds.visibility)
        removeAds.performClick()
        // Remove-ads starts UpgradeVipActivity from the host activity.
        assertEquals(UpgradeVipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        wrapper.loadAd()
        shadowOf(getMainLooper()).idle()
        // A second load appends another loaded and shown pair.
        assertEquals(listOf("loaded", "shown", "click", "loaded", "shown"), events)
        // After rebinding, the root still has seven children, so a reload replaces its views
        // instead of adding more.
        assertEquals(7, wrapper.root().childCount)
    }

    @Test
    fun bindsMediaByImageModeAndOpensDislike() {
        setSupportBilling(false)
        // Calls the feed load listener directly with one ad in the given image mode, which skips
        // loadAd and the looper.
        fun bind(mode: Int): Pair<PangleNativeWrapper, PlainFeedAd> {
            val wrapper = PangleNativeWrapper(activity, "u", listener)
            val ad = PlainFeedAd(activity, "u", mode)
            PangleNativeWrapper.FeedLoadListener(wrapper).onFeedAdLoad(mutableListOf(ad))
            return wrapper to ad
        }
        // Measures at an exact width with a 0 height spec, which means UNSPECIFIED, so the height
        // comes from the view's own ratio.
        fun View.heightAt(width: Int) = run { measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0); measuredHeight }
        val (video, videoAd) = bind(5)
        // With mode 5, the media frame holds the ad's own view itself.
        assertSame(videoAd.adView, video.media().getChildAt(0))
        // With billing unsupported, remove-ads is GONE.
        assertEquals(View.GONE, video.root().getChildAt(5).visibility)
        // With mode 3, a width of 1200 gives a height of 628, which is the 1200:628 ratio.
        assertEquals(628, bind(3).first.media().getChildAt(0).heightAt(1200))
        val square = bind(33).first
        // With mode 33, the height equals the width: 300 gives 300.
        assertEquals(300, square.media().getChildAt(0).heightAt(300))
        // Child 6 opens a dialog when clicked.
        square.root().getChildAt(6).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun loadErrorReportsLoadFailed() {
        // An empty unit id makes the load fail, so only "failed" is recorded and shown never
        // fires.
        PangleNativeWrapper(activity, "", listener).loadAd()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("failed"), events)
    }
}
