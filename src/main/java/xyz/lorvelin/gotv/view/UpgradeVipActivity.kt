package xyz.lorvelin.gotv.view

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The VIP upgrade screen; only its entry point so far.
 */
class UpgradeVipActivity : Activity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UpgradeVipActivity::class.java))
        }
    }
}
