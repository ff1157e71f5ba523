/*
 * Robolectric tests of RewardAdopActivity playing a reward video given as the "adcode" extra.
 * Every test installs a recording RewardCallback before launch. prepare fakes the player becoming
 * ready with a 30 s duration. The main looper is then advanced to drive the countdown, the exit
 * button, the skip dialog and the card opened at the end.
 */
package com.prilatec.sdk.reward.atom

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper.getMainLooper
import android.view.View
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.play.movhd.fref.R
import unnamed.RewardCallback

@RunWith(RobolectricTestRunner::class)
class RewardAdopActivityTest {
    /**
     * Callback events in the order they arrived, shared by all callbacks of one test.
     */
    private val calls = mutableListOf<String>()
    private val entry = RewardAdopEntry("file:///sdcard/reward.mp4")

    /**
     * The callback is static, so it is installed before the activity starts and cleared in reset,
     * which keeps tests from seeing each other's events.
     */
    private fun launch(): ActivityController<RewardAdopActivity> {
        RewardAdopActivity.rewardCallback = object : RewardCallback {
            override fun onStart() { calls += "start" }
            override fun onSkip() { calls += "skip" }
            override fun onClose() { calls += "close" }
            override fun onError() { calls += "error" }
        }
        val intent = Intent().putExtra("adcode", entry)
        return Robolectric.buildActivity(RewardAdopActivity::class.java, intent).setup()
    }

    private fun play() = launch().get()

    /**
     * Sets a 30 000 ms duration and then fires the prepared listener, as a player would when
     * ready.
     */
    private fun prepare(activity: RewardAdopActivity) = shadowOf(activity.videoView).run {
        setDuration(30_000)
        onPreparedListener.onPrepared(MediaPlayer())
    }

    @After
    fun reset() { RewardAdopActivity.rewardCallback = null }

    @Test
    fun playsCountsDownShowsExitAfterTenSecondsThenOpensTheCard() {
        val activity = play()
        assertEquals("file:///sdcard/reward.mp4", shadowOf(activity.videoView).videoURIString)
        prepare(activity)
        assertEquals(listOf("start"), calls)
        // At 9.5 s the exit button is still hidden, and at 10.5 s it is shown, so it appears
        // between those times.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(9_500))
        assertEquals(View.GONE, activity.exitButton.visibility)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(View.VISIBLE, activity.exitButton.visibility)
        assertTrue(activity.countdownText.text.endsWith("seconds remaining"))
        // This brings the clock to 30.5 s, past the 30 s duration, so the card opens with an entry
        // equal to the one played, and the activity finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20))
        val card = shadowOf(activity).nextStartedActivity
        assertEquals(RewardAdopCard::class.java.name, card.component!!.className)
        assertEquals(entry.getIn(), (card.getSerializableExtra("adcode") as RewardAdopEntry).getIn())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipDialogCancelResumesAndOkReportsSkipAndClose() {
        val activity = play()
        prepare(activity)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Back at 5 s pauses the video and shows the skip dialog; cancel hides it and resumes.
        activity.onBackPressed()
        val dialog = activity.findViewById<View>(R.id.skipDialog)
        assertEquals(View.VISIBLE, dialog.visibility)
        assertTrue(!activity.videoView.isPlaying)
        activity.findViewById<View>(R.id.btn_skip_cancle).performClick()
        assertEquals(View.GONE, dialog.visibility)
        assertTrue(activity.videoView.isPlaying)
        // Exit followed by the dialog's ok reports skip and then close, and finishes.
        activity.exitButton.performClick()
        activity.findViewById<View>(R.id.btn_skip_ok).performClick()
        assertEquals(listOf("start", "skip", "close"), calls)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelAfterTheVideoWasPreparedAgainOpensOneCard() {
        val activity = play()
        prepare(activity)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        activity.onBackPressed()
        // The player reports prepared a second time while the dialog is open; after cancel and 31
        // s, exactly one card is started, and a second lookup finds none.
        prepare(activity)
        activity.findViewById<View>(R.id.btn_skip_cancle).performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun playerErrorMidwayReportsOnErrorAndOpensNoCard() {
        val activity = play()
        prepare(activity)
        // Error code 1 after start reports onError and finishes; even 31 s later no card opens.
        shadowOf(activity.videoView).onErrorListener.onError(MediaPlayer(), 1, 0)
        assertEquals(listOf("start", "error"), calls)
        assertTrue(activity.isFinishing)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun recreatedActivityPlaysTheSameEntry() {
        val controller = launch()
        prepare(controller.get())
        // The recreated activity loads the same video URI, and calls still holds a single start,
        // so recreation does not report it again.
        val activity = controller.recreate().get()
        assertEquals("file:///sdcard/reward.mp4", shadowOf(activity.videoView).videoURIString)
        assertEquals(listOf("start"), calls)
    }
}
