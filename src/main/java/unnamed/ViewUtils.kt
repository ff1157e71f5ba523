/*
 * Gives fresh view ids from View.generateViewId, and converts dp to pixels with the context's
 * display metrics.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View

object ViewIdUtil {
    fun generateViewId(): Int = View.generateViewId()
}

fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
