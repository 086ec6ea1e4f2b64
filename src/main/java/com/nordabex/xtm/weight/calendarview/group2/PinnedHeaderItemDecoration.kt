/*
 * Draws a header over the list in onDrawOver. It walks back from the first visible item to the
 * nearest item of headerType and binds that position into one cached ViewHolder. The header is
 * measured and laid out by hand, since it is never attached, and is then painted at the top
 * padding. headerHolder is the only state and is reused for every section.
 */
package com.nordabex.xtm.weight.calendarview.group2

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header row (item type headerType) of the section at the top of the list drawn over it;
 * the next section's header pushes it up as it arrives.
 */
class PinnedHeaderItemDecoration private constructor(private val headerType: Int) : RecyclerView.ItemDecoration() {
    private var headerHolder: RecyclerView.ViewHolder? = null

    /**
     * Builder only carries the header type into the private constructor.
     */
    class Builder(private val headerType: Int) {
        fun build() = PinnedHeaderItemDecoration(headerType)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val first = parent.getChildAt(0) ?: return
        val firstPosition = parent.getChildAdapterPosition(first)
        // Nothing is pinned while the first child has no adapter position, or when no header
        // stands at or above it.
        if (firstPosition == RecyclerView.NO_POSITION) return
        var position = firstPosition
        while (position >= 0 && adapter.getItemViewType(position) != headerType) position--
        if (position < 0) return
        val header = headerView(parent, adapter, position)

        // The next header on screen pushes the pinned one up once it reaches its bottom edge.
        var offset = 0
        // Starts at index 1 because the first child is the section under the pinned header, and
        // only the first header after it matters, hence the break.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && adapter.getItemViewType(childPosition) == headerType) {
                // E.g. header height 80 and a next-header top of 50 give offset -30, drawing the
                // pinned header 30px higher; at top 80 or lower it stays put.
                if (child.top < header.height) offset = child.top - header.height
                break
            }
        }
        c.save()
        c.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(c)
        c.restore()
    }

    private fun headerView(
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        position: Int
    ): View {
        // Created once with headerType and then reused, so every section's header shares this
        // view.
        val holder = headerHolder ?: adapter.createViewHolder(parent, headerType).also { headerHolder = it }
        // Bound on every draw, so a changed header text (a day's count) shows at once.
        adapter.bindViewHolder(holder, position)
        val view = holder.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        // Match-parent and wrap-content heights are measured unbounded, so the header takes its
        // content height; a fixed height is used exactly.
        val heightSpec = when (val height = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT) {
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ->
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            else -> View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
        // Laid out at 0,0 because it is only drawn onto the canvas, which onDrawOver translates.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
