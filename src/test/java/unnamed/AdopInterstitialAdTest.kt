/*
 * Robolectric tests of AdopInterstitialAd loading into a BaseInterstitial slot. load checks that
 * each load returns the expected id, and results reach the slot only when the main looper runs.
 * The tests cover the full load, show and close sequence, auto-show, and telling no-fill apart
 * from failure. Calls to show before a successful load change nothing.
 */
package unnamed

import android.app.Activity
import android.os.Looper.getMainLooper
import com.prilatec.sdk.arpm.model.ARPMEntry
import com.prilatec.sdk.interstitial.BaseInterstitial
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdopInterstitialAdTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The id each loadInterstitial call is expected to return.
     */
    private val id = "b5d47932-a5bf-4845-9945-4f5f3a8acd23"

    private fun load(unit: String, config: NetworkConfig?): Pair<AdopInterstitialAd, BaseInterstitial> {
        val slot = BaseInterstitial(activity)
        val ad = AdopInterstitialAd()
        assertEquals(id, ad.loadInterstitial(slot, AdUnitInfo(unit), config, ARPMEntry("zone")))
        return ad to slot
    }

    @Test
    fun loadsThenShowsAndCloses() {
        val (ad, slot) = load("unit-1", NetworkConfig("key", false))
        // Showing before the looper has delivered the load does nothing.
        ad.show()
        assertEquals(emptyList<String>(), slot.events)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("loaded"), slot.events)
        assertEquals(id, slot.y)
        // A show after the load records the id, and dismissing the dialog reports shown and then
        // closed.
        ad.show()
        assertEquals(listOf(id), slot.z.adapterIds)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("loaded", "shown", "closed"), slot.events)
        // With the config's auto-show flag set, the slot hears "autoshow" instead of "loaded".
        val (_, auto) = load("unit-1", NetworkConfig("key", true))
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("autoshow"), auto.events)
    }

    @Test
    fun noFillIsToldApartFromFailure() {
        // An empty unit id gives "nofill", while an empty key gives "fail".
        val noFill = load("", NetworkConfig("key", false)).second
        shadowOf(getMainLooper()).idle()
        val noKey = load("unit-1", NetworkConfig("", false)).second
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("nofill"), noFill.events)
        assertEquals(listOf("fail"), noKey.events)
        // With no config the load fails; show on that ad, or on an ad never loaded, adds nothing
        // to the slot's events.
        val (failed, slot) = load("unit-1", null)
        failed.show()
        AdopInterstitialAd().show()
        assertEquals(listOf("fail"), slot.events)
    }
}
