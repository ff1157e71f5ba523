/*
 * An ImageView that keeps its measured width and sets its height from a settable ratio. Each
 * setter requests a new layout so the new ratio takes effect.
 */
package xyz.lorvelin.gotv.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Takes its height from its width: height = width * ratioHeight / ratioWidth.
 */
class ImageViewRatio @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private var ratioWidth = 1f
    private var ratioHeight = 1f

    fun setRatioWidth(value: Float) {
        ratioWidth = value
        requestLayout()
    }

    fun setRatioHeight(value: Float) {
        ratioHeight = value
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: width 300 with ratioWidth 16 and ratioHeight 9 gives 168.75, truncated to 168;
        // the default 1:1 gives a square.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratioHeight / ratioWidth).toInt())
    }
}
