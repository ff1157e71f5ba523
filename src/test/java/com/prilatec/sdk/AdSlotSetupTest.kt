package com.prilatec.sdk

import android.app.Activity
import com.prilatec.sdk.nativead.BaseNativeAd
import com.prilatec.sdk.nativead.CustomNativeAdLayout
import com.prilatec.sdk.reward.BaseReward
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AdInitializer
import unnamed.NativeAdListener
import unnamed.RewardListener

@RunWith(RobolectricTestRunner::class)
class AdSlotSetupTest {
    @Test
    fun slotsInitialiseAndKeepSettingsZoneAndListeners() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val native = BaseNativeAd(activity)
        assertNotNull(native.adLoader)
        assertTrue(AdInitializer.initialized)
        val nativeListener = object : NativeAdListener {
            override fun onLoaded() {}
            override fun onLoadFailed() {}
            override fun onAdClick() {}
            override fun onAdShown() {}
        }
        native.setNativeAdListener(nativeListener)
        native.setMute(true)
        native.setAdInfo("zone-n")
        native.setNativeAdContainer(CustomNativeAdLayout(activity), android.R.layout.simple_list_item_1)
        assertSame(nativeListener, native.nativeAdListener)
        assertTrue(native.adSettings.mute && native.adInfo.prepared)
        assertNotNull(native.nativeAdInnerContainer)

        val reward = BaseReward(activity)
        val rewardListener = object : RewardListener {}
        reward.setRewardListener(rewardListener)
        reward.setUserId("user")
        reward.setAdInfo("zone-r")
        assertTrue(reward.adSettings.initialized)
        assertEquals("user", reward.adSettings.userId)
        assertEquals("zone-r", reward.adInfo.zoneId)
        assertSame(rewardListener, reward.rewardListener)
    }
}
