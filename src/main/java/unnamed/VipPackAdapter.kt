/*
 * A RecyclerView adapter that shows one row per VipPack, with icon, title, price, discount badge
 * and alert line. The price comes from the billing manager's listing details. A tap passes the
 * row's package to the handler registered through setOnClickItem. The row whose skuId equals
 * getCurrentPackageVip() is disabled.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.anjlab.android.iab.v3.SkuDetails
import com.play.movhd.fref.R

import xyz.lorvelin.gotv.view.VipPack

class VipPackAdapter(private val billingManager: BillingManager, private val packages: List<VipPack>): RecyclerView.Adapter<VipPackAdapter.VipPackViewHolder>() {

    /**
     * This must be set before any row is tapped, because a tap while it is null throws through the
     * !!.
     */
    private var onClickItem: ((VipPack) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPackViewHolder {
        return VipPackViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_package, parent, false))
    }

    override fun getItemCount() = packages.size

    override fun onBindViewHolder(holder: VipPackViewHolder, position: Int) {
        val p = packages[position]
        ImageLoader.loadImage(holder.icon, p.icon)
        holder.title.setText(p.title)
        // A type of "sub" reads subscription listing details, and any other type reads one-time
        // purchase details.
        holder.price.setText(getSkuDetails(p.skuId, p.type == "sub").priceText)
        // Both branches set visibility because a recycled holder may still show the previous row's
        // badge. For example, a discount of "20%" shows "-20%", and an empty one hides the badge.
        if (p.discount.length > 0) {
            holder.discount.setText("-${p.discount}")
            holder.discount.setVisibility(View.VISIBLE)
        }
        else holder.discount.setVisibility(View.GONE)
        holder.alert.setText(p.alert)
        // The alert is hidden with GONE when empty, so it takes no space in the row.
        holder.alert.setVisibility(if (p.alert.length > 0) View.VISIBLE else View.GONE)
        holder.root.setOnClickListener {onClickItem!!.invoke(p)}
        // A disabled root ignores taps, so the current package cannot be chosen again.
        holder.root.isEnabled = getCurrentPackageVip() != p.skuId
    }

    inner class VipPackViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val root: View = itemView.findViewById<RelativeLayout>(R.id.root)
        val icon = itemView.findViewById<ImageView>(R.id.icon)
        val title = itemView.findViewById<TextView>(R.id.title)
        val price = itemView.findViewById<TextView>(R.id.price)
        val alert = itemView.findViewById<TextView>(R.id.alert)
        val discount = itemView.findViewById<TextView>(R.id.discount)
    }

    /**
     * The choice of listing decides which price the row shows.
     */
    fun getSkuDetails(sku: String, isSubscription: Boolean): SkuDetails {
        if (isSubscription) return billingManager.getSubscriptionListingDetails(sku)
        return billingManager.getPurchaseListingDetails(sku)
    }

    fun setOnClickItem(onClickItem: ((VipPack) -> Unit)) {
        this.onClickItem = onClickItem
    }
}
