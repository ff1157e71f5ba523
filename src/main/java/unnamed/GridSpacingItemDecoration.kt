/*
 * Sets offsets so the outer edges and the gaps between neighbouring cells all measure spacing;
 * only the first row gets a top offset, and each row's bottom offset forms the gap below it.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing around and between the cells of a grid of spanCount columns.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Left and right offsets split each gap between neighbouring cells. With spanCount 3 and
        // spacing 30, column 0 gets 30/10, column 1 gets 20/20 and column 2 gets 10/30, so
        // neighbours add up to 30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
