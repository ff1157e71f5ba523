package unnamed

import com.android.vending.billing.PlayBillingService
import com.anjlab.android.iab.v3.SkuDetails

/**
 * The app's billing: store listings of the VIP packages, and buying one. Only a purchase that went
 * through makes the user VIP on that package.
 */
class BillingManager {
    fun getSubscriptionListingDetails(sku: String) = SkuDetails(PlayBillingService.getSkuDetails(sku, "subs"))

    fun getPurchaseListingDetails(sku: String) = SkuDetails(PlayBillingService.getSkuDetails(sku, "inapp"))

    fun purchase(sku: String) {
        if (PlayBillingService.purchase(sku)) {
            setVip(true)
            setCurrentPackageVip(sku)
        }
    }
}
