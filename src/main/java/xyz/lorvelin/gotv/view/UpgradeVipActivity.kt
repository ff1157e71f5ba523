/*
 * The VIP upgrade screen. It parses the package list from a raw JSON resource and shows it in a
 * RecyclerView, using an adapter that shares one BillingManager with the click handler. A tap asks
 * that manager to purchase the package's skuId and redraws the list.
 */
package xyz.lorvelin.gotv.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.play.movhd.fref.R
import unnamed.BillingManager
import unnamed.VipPackAdapter

/**
 * The VIP upgrade screen: the packages of res/raw/vip_packs.json with their store prices; a tap
 * buys one.
 */
class UpgradeVipActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_vip)
        // The TypeToken keeps the List<VipPack> element type that erasure would lose; without it
        // Gson would return plain maps. use closes the reader even if parsing throws.
        val packs: List<VipPack> = resources.openRawResource(R.raw.vip_packs).reader().use {
            Gson().fromJson(it, object : TypeToken<List<VipPack>>() {}.type)
        }
        val billingManager = BillingManager()
        // The adapter gets the same manager that purchases, so its rows are drawn from the state
        // of that manager.
        val adapter = VipPackAdapter(billingManager, packs)
        adapter.setOnClickItem {
            billingManager.purchase(it.skuId)
            // Rows are redrawn right after the purchase is requested.
            adapter.notifyDataSetChanged()
        }
        val list = findViewById<RecyclerView>(R.id.packs)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UpgradeVipActivity::class.java))
        }
    }
}
