/*
 * Draws on top of the list's children: onDrawOver walks back from the first visible row to its
 * header, measures that header to the list width when needed, and draws it at the top, shifted up
 * by any overlap with the next header. headerFor builds adapter headers outside the list and
 * reuses one while the pinned position stays the same.
 */
package app.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sticky section header: the header row of the section at the top of the list stays pinned while
 * its rows scroll, and the next section's header pushes it up. Header rows are the items whose
 * view type is [SectionItemDecorationConfig.headerType] (BRVAH section headers are -99); they are
 * drawn with the adapter's own header view unless [headerView] is given.
 */
class SectionItemDecoration(
    private val config: SectionItemDecorationConfig,
    private val headerView: View?
) : RecyclerView.ItemDecoration() {

    class SectionItemDecorationConfig(val headerType: Int)

    private var cachedPosition = RecyclerView.NO_POSITION
    private var cachedHeader: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        // Child 0 is the top-most laid-out row, and an empty list draws nothing.
        val first = parent.getChildAt(0) ?: return
        var headerPosition = parent.getChildAdapterPosition(first)
        // A first row with no adapter position, such as one being removed, skips pinning for this
        // frame.
        if (headerPosition == RecyclerView.NO_POSITION) return
        // Example: rows 0 and 5 are headers and row 7 is at the top, so the walk tests 7, 6 and 5
        // and stops at 5. With no header at or above the first row, nothing is pinned.
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != config.headerType) headerPosition--
        if (headerPosition < 0) return

        val header = headerView ?: headerFor(parent, headerPosition)
        // The header is re-measured only when its width differs from the list's, not every frame.
        // Its height is the fixed layout height if one is set, otherwise whatever height the view
        // asks for.
        if (header.width != parent.width) {
            val lp = header.layoutParams
            val heightSpec = if (lp != null && lp.height > 0) View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), heightSpec)
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        }

        // The next visible header, once it reaches the pinned one, pushes it up.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > headerPosition && adapter.getItemViewType(position) == config.headerType) {
                // Example: with a pinned height of 60 and the next header's top at 40, the offset
                // is −20, so the pinned header slides 20 px up. At a top of 60 or lower, there is
                // no shift.
                if (child.top < header.height) offset = child.top - header.height
                // Only the first later header matters, so the loop stops there whether or not it
                // overlaps.
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun headerFor(parent: RecyclerView, position: Int): View {
        // The cache is keyed by position alone, so the header is created and bound once for each
        // pinned position, not on every frame.
        cachedHeader?.let { if (cachedPosition == position) return it }
        val adapter = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is created and bound outside the list, so drawing the pinned copy never moves
        // or rebinds the real header row.
        val holder = adapter.createViewHolder(parent, config.headerType)
        adapter.bindViewHolder(holder, position)
        cachedPosition = position
        cachedHeader = holder.itemView
        return holder.itemView
    }
}
