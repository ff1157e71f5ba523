// Stand-in for Google Play's billing service, which can't be had here: it holds the store listing
// of the app's products and the purchases made. Nothing is bought through it: a purchase answers
// unpaid unless a test marked the product purchased (markPurchased), for that test's block only.
package com.android.vending.billing

import org.json.JSONObject

object PlayBillingService {
    private val listings = mapOf(
        "vip_month" to "$1.99",
        "vip_year" to "$9.99",
        "vip_lifetime" to "$19.99"
    )
    private val purchased = mutableSetOf<String>()

    /**
     * The listing of a product, in the JSON form Play returns; null for a product it doesn't sell.
     */
    fun getSkuDetails(sku: String, type: String): JSONObject? {
        val price = listings[sku] ?: return null
        return JSONObject().put("productId", sku).put("type", type).put("price", price).put("title", sku)
    }

    /**
     * Whether the purchase of sku went through.
     */
    fun purchase(sku: String): Boolean = sku in purchased

    fun markPurchased(sku: String, during: () -> Unit) {
        purchased += sku
        try {
            during()
        } finally {
            purchased -= sku
        }
    }
}
