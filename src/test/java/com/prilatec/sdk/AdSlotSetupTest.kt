/*
 * Checks that building a native slot and a reward slot on one activity gives each an ad loader. It
 * also checks that the ad networks start once and that both slots log their setup under the "Ads"
 * tag.
 */
package com.prilatec.sdk

import android.app.Activity
import com.prilatec.sdk.nativead.BaseNativeAd
import com.prilatec.sdk.reward.BaseReward
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.AdInitializer
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class AdSlotSetupTest {
    @Test
    fun slotsStartTheAdNetworksOnceAndRunTheirSetUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Clears the shared flag so that network start-up runs, and is logged, in this test.
        AdInitializer.initialized = false
        val native = BaseNativeAd(activity)
        val reward = BaseReward(activity)
        assertNotNull(native.adLoader)
        assertNotNull(reward.adLoader)
        fun logs() = ShadowLog.getLogsForTag("Ads").map { it.msg }
        // Setup logs asynchronously, so this polls until exactly three lines have arrived.
        waitFor { logs().size == 3 }
        // The order shows the networks started once, before either slot reported ready, and not
        // once per slot.
        assertEquals(listOf("ad networks initialized", "slot ready: BaseNativeAd", "slot ready: BaseReward"), logs())
    }
}
