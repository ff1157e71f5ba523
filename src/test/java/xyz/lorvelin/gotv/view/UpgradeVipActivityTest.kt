package xyz.lorvelin.gotv.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.vending.billing.PlayBillingService
import com.play.movhd.fref.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.getCurrentPackageVip
import unnamed.getVip
import unnamed.setCurrentPackageVip

@RunWith(RobolectricTestRunner::class)
class UpgradeVipActivityTest {
    private fun rows(): RecyclerView {
        val list = Robolectric.buildActivity(UpgradeVipActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.packs)
        // RecyclerView creates its child rows only on layout, so without measure and layout
        // getChildAt would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun listsPricesAndDisablesTheCurrentPackage() {
        setCurrentPackageVip("vip_year")
        val list = rows()
        assertEquals("$1.99", list.getChildAt(0).findViewById<TextView>(R.id.price).text)
        // -58% is what a $9.99 year against twelve $1.99 months (23.88) rounds to.
        assertEquals("-58%", list.getChildAt(1).findViewById<TextView>(R.id.discount).text)
        assertTrue(list.getChildAt(0).isEnabled)
        assertFalse(list.getChildAt(1).isEnabled)
    }

    @Test
    fun onlyAPurchaseThatWentThroughMakesVip() {
        val list = rows()
        list.getChildAt(0).performClick()
        assertFalse(getVip())

        // Only inside this block does the lifetime purchase go through; the earlier click on row 0
        // answers unpaid.
        PlayBillingService.markPurchased("vip_lifetime") { list.getChildAt(2).performClick() }
        assertTrue(getVip())
        assertEquals("vip_lifetime", getCurrentPackageVip())
    }
}
