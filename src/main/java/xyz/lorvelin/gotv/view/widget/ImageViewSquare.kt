/*
 * An ImageView whose height is measured under the same constraint as its width.
 */
package xyz.lorvelin.gotv.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Measured square, as wide as it is high.
 */
class ImageViewSquare @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes height follow width's limits.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
