/*
 * Gives each item the fixed padding, then adds gaps by layout manager: split column gaps and row
 * gaps in a grid, and a leading gap in a linear list.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for list items: [left]/[top]/[right]/[bottom] around every item, [horizontalSpace] and
 * [verticalSpace] between neighbouring items (columns and rows of a grid), and [edge] outside the
 * first and last column.
 */
class SpaceItemDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val horizontalSpace: Int = 0,
    private val verticalSpace: Int = 0,
    private val edge: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(left, top, right, bottom)
        // A view with no adapter position, such as one being removed, keeps only the fixed
        // padding.
        if (position == RecyclerView.NO_POSITION) return
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spans = manager.spanCount
                // The column is the position modulo spanCount, which holds when every item takes
                // one span.
                val column = position % spans
                // Each column gives up the same width, so the cells stay equally wide.
                val total = 2 * edge + (spans - 1) * horizontalSpace
                // Example: 3 spans, gap 10 and edge 20 give a total of 60, or 20 per column.
                // Left/right come out as 20/0, 10/10 and 0/20, so touching sides add up to the gap
                // of 10.
                outRect.left += edge + column * horizontalSpace - column * total / spans
                outRect.right += (column + 1) * total / spans - edge - column * horizontalSpace
                // Only rows after the first get the vertical gap.
                if (position >= spans) outRect.top += verticalSpace
            }
            is LinearLayoutManager -> if (position > 0) {
                if (manager.orientation == RecyclerView.HORIZONTAL) outRect.left += horizontalSpace
                else outRect.top += verticalSpace
            }
        }
    }
}
