package xyz.lorvelin.gotv.view

/**
 * A VIP package offered on the upgrade screen; type "sub" is a subscription.
 */
data class VipPack(
    val icon: String,
    val title: String,
    val skuId: String,
    val type: String,
    val discount: String,
    val alert: String
)
