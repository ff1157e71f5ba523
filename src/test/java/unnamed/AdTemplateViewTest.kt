/*
 * Robolectric tests of AdTemplateView. An AdConfig with a JSON template is built into a view, and
 * a listener records shown, clicked, result and dismissed events. The view is driven by attaching
 * it, clicking its button and posting handler messages, and each started ACTION_VIEW intent is
 * read as an opened URL. The second test checks that messages sent before the ad was seen change
 * config but open nothing.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.tnkfactory.ad.pub.af
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdTemplateViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * Element ids used in the template and looked up again through adView.findView.
     */
    private val titleKey = "c77c159ffd5d94"
    private val ratingKey = "c77c1397fd589f6c"
    private val background = "c77c089be85694"

    private fun build(): AdTemplateView {
        val config = AdConfig().apply {
            // Five elements: blinking title text, a rating, a 100-high image, a button with click
            // 1 and code 7, and a "later" text that starts hidden.
            template = JSONObject("""{"layout": {"type": "linear", "children": [
                {"id": "$titleKey", "type": "text", "animation": "blink"},
                {"id": "$ratingKey", "type": "rating"},
                {"id": "$background", "type": "image", "height": 100},
                {"id": "cta", "type": "button", "click": 1, "code": 7},
                {"id": "later", "type": "text", "visible": false}]}}""")
            // Fills the button's text by id.
            templateFields = JSONObject("""{"cta": "Install"}""")
            // Shows the "later" element 1000 ms after the ad is seen.
            templateData = JSONArray("""[{"id": "later", "delay": 1000}]""")
            title = "Hello"; rating = 4.5f; keyword = "kw"; landingUrl = "http://127.0.0.1/landing"
            animationType = 2; adId = 5; campaignId = 6
            // The bitmap for the image element's id; the test expects adView to get a background
            // from it.
            images[background] = AdImage(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888), null)
        }
        // AdTemplateView is created through an empty anonymous subclass.
        return object : AdTemplateView(activity, 1, 0, config, false) {}.apply {
            setListener(object : TemplateAdListener {
                override fun onAdShown() { events += "shown" }
                override fun onAdDismissed(code: Int) { events += "dismissed" }
                override fun onResult(code: Int) { events += "result $code" }
                override fun onAdClicked() { events += "clicked" }
            })
        }
    }

    /**
     * Posts the message to the view's own handler and drains the main looper so handling finishes
     * before the asserts.
     */
    private fun AdTemplateView.send(what: Int, arg1: Int = 0, obj: Any? = null) {
        handler.obtainMessage(what, arg1, 0, obj).sendToTarget()
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Returns the data of the next started activity, after asserting it is ACTION_VIEW, or null
     * when nothing was started.
     */
    private fun openedUrl(): String? = shadowOf(activity).nextStartedActivity?.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString }

    @Test
    fun buildsAppliesAnimatesWhenSeenAndHandlesMessagesAndClicks() {
        val view = build()
        assertEquals("Hello", (view.adView.findView(titleKey) as TextView).text)
        assertEquals("Install", (view.adView.findView("cta") as TextView).text)
        assertEquals(4.5f, (view.adView.findView(ratingKey) as af).rating)
        assertNotNull(view.adView.background)
        assertNotNull(view.enterAnimation)
        // Attaching the view is what makes it seen: "shown" is reported and the title's animation
        // starts.
        activity.setContentView(view)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("shown"), events)
        assertNotNull(view.adView.findView(titleKey).animation)
        // One second later the delayed "later" element is visible.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(view.adView.findView("later").isShown)

        view.adView.findView("cta").performClick()
        shadowOf(getMainLooper()).idle()
        // The click URL carries the ad id, the campaign id, the button's code 7 and the config
        // keyword.
        assertTrue(openedUrl()!!.startsWith("http://127.0.0.1/click?ad=5&campaign=6&code=7&keyword=kw"))
        // Message 9 uses arg1 as the code and obj as the keyword, so the URL ends in
        // code=3&keyword=kw2.
        view.send(9, 3, "kw2")
        assertTrue(openedUrl()!!.endsWith("code=3&keyword=kw2"))
        // Message 8 opens the landing URL as it is.
        view.send(8)
        assertEquals("http://127.0.0.1/landing", openedUrl())
        view.send(200)
        view.send(105)
        // By now the listener holds two clicks and one result with code 1 from the clicks and
        // messages above.
        assertEquals(listOf("shown", "clicked", "clicked", "result 1"), events)
        // Message 2 dismisses the ad, after which its animation is cleared and message 8 no longer
        // opens anything.
        view.send(2)
        assertEquals("dismissed", events.last())
        assertNull(view.adView.findView(titleKey).animation)
        view.send(8)
        assertNull(openedUrl())
    }

    @Test
    fun messageBeforeTheAdWasSeenIsDropped() {
        val view = build()
        view.send(9, 3, "kw2")
        // The keyword is still stored, although nothing is opened or reported.
        assertEquals("kw2", view.config.keyword)
        assertNull(openedUrl())
        assertEquals(emptyList<String>(), events)
    }
}
