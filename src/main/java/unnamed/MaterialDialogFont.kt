/*
 * Resolves a Typeface for a MaterialDialog from either a font resource id or a theme attribute
 * that points at one, loading it through ResourcesCompat in the dialog's window context.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.utils.MDUtil

internal fun MaterialDialog.font(fontRes: Int? = null, attrRes: Int? = null): Typeface? {
  // Requires one of fontRes and attrRes to be given; the else branch relies on this when it
  // unwraps attrRes.
  MDUtil.assertOneSet("font", attrRes, fontRes)
  if (fontRes != null) {
    return loadTypeface(context = windowContext, id = fontRes)
  } else {
    // This cannot be null, because we've required it above.
    val resolveAttr = intArrayOf(requireNotNull(attrRes))
    val ta = windowContext.theme.obtainStyledAttributes(resolveAttr)
    try {
      val fontResId = ta.getResourceId(0, 0)
      // A resource id of 0 means the theme leaves the attribute unset, so no font is returned.
      return if (fontResId == 0) null else loadTypeface(windowContext, fontResId)
    } finally {
      ta.recycle()
    }
  }
}

internal fun loadTypeface(
  context: Context,
  id: Int
): Typeface? {
  // Any failure while loading is printed and turned into a null result instead of propagating.
  return try {
    ResourcesCompat.getFont(context, id)
  } catch (e: Throwable) {
    e.printStackTrace()
    null
  }
}
