/*
 * Positions every card from two scroll offsets, offsetX and offsetY, which measure how far the
 * centred cell is from the first one. scrollHorizontallyBy and scrollVerticallyBy clamp and apply
 * them, fill() re-lays the visible cards from them, and cellRect maps a position to the screen.
 * When scrolling goes idle, onScrollStateChanged snaps to the nearest card through settle(). The
 * following idle finds that card centred and reports it to the selection listener. recyclerView is
 * held only while attached, for scrollToTop and the scroll state.
 */
package com.nordabex.xtm.weight

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Lays the items out as a grid of spanCount columns that scrolls both ways. The card whose cell
 * is nearest the middle of the list is the selected one; scrolling stops with it centred.
 */
class SquareLayoutManager(private val spanCount: Int) : RecyclerView.LayoutManager() {
    private var recyclerView: RecyclerView? = null
    /**
     * Measured once from the first card and then kept; every card is laid into a cell of this
     * size.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    private var offsetX = 0
    private var offsetY = 0
    /**
     * The last position reported to the listener; onLayoutCompleted compares against it so the
     * same card is not reported twice.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var onItemSelected: ((Int) -> Unit)? = null

    fun setOnItemSelectedListener(listener: (top: Int) -> Unit) {
        onItemSelected = listener
    }

    /** Scrolls back to the first card; the listener hears it once the scroll has settled. */
    fun scrollToTop() {
        val rv = recyclerView ?: return
        smoothScrollToPosition(rv, null, 0)
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun canScrollHorizontally() = true

    override fun canScrollVertically() = true

    /**
     * Ceiling division, e.g. 7 items in 3 columns give 3 rows.
     */
    private fun rowCount() = (itemCount + spanCount - 1) / spanCount

    /**
     * The last column's offset, e.g. 3 columns of width 600 give 1200; a list shorter than one row
     * scrolls only as far as its last card.
     */
    private fun maxOffsetX() = max(0, (min(spanCount, itemCount) - 1) * itemWidth)

    private fun maxOffsetY() = max(0, (rowCount() - 1) * itemHeight)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0 || spanCount <= 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        if (itemWidth == 0 || itemHeight == 0) {
            // Every card has the same size: the first one gives the cell size.
            val first = recycler.getViewForPosition(0)
            measureChildWithMargins(first, 0, 0)
            itemWidth = getDecoratedMeasuredWidth(first)
            itemHeight = getDecoratedMeasuredHeight(first)
            recycler.recycleView(first)
        }
        // Clamped again because the item count may have shrunk since the offsets were last set.
        offsetX = offsetX.coerceIn(0, maxOffsetX())
        offsetY = offsetY.coerceIn(0, maxOffsetY())
        fill(recycler)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Skipped while a scroll runs; selection during scrolling is left to onScrollStateChanged.
        if (itemCount > 0 && recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val centred = centredPosition()
            // A new list only reports when the centred card is another one than before.
            if (centred != selectedPosition) {
                selectedPosition = centred
                onItemSelected?.invoke(centred)
            }
        }
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        // Every pass detaches all views and re-adds only the cards whose cell meets the visible
        // rect, testing every position each time.
        detachAndScrapAttachedViews(recycler)
        if (itemWidth == 0 || itemHeight == 0) return
        val visible = Rect(0, 0, width, height)
        for (position in 0 until itemCount) {
            val cell = cellRect(position)
            if (!Rect.intersects(cell, visible)) continue
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            layoutDecoratedWithMargins(child, cell.left, cell.top, cell.right, cell.bottom)
        }
    }

    /** Where a card stands on screen: with both offsets 0 the first card is in the middle. */
    private fun cellRect(position: Int): Rect {
        // E.g. width 1080, itemWidth 600 and offsetX 0 put position 0 at left 240, centred;
        // offsetX 600 brings column 1 to 240.
        val left = (position % spanCount) * itemWidth - offsetX + (width - itemWidth) / 2
        val top = (position / spanCount) * itemHeight - offsetY + (height - itemHeight) / 2
        return Rect(left, top, left + itemWidth, top + itemHeight)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returns only what fits the range, e.g. offsetX 1100, max 1200 and dx 300 consume 100,
        // which tells RecyclerView the edge was reached.
        val consumed = (offsetX + dx).coerceIn(0, maxOffsetX()) - offsetX
        offsetX += consumed
        fill(recycler)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = (offsetY + dy).coerceIn(0, maxOffsetY()) - offsetY
        offsetY += consumed
        fill(recycler)
        return consumed
    }

    /** The card nearest the middle; on a short last row the nearest card that exists. */
    private fun centredPosition(): Int {
        if (itemWidth == 0 || itemHeight == 0 || itemCount == 0) return RecyclerView.NO_POSITION
        // roundToInt takes the nearer column and rounds a half up: offset 900 with width 600 is
        // 1.5, so column 2.
        val column = (offsetX.toFloat() / itemWidth).roundToInt().coerceIn(0, spanCount - 1)
        val row = (offsetY.toFloat() / itemHeight).roundToInt().coerceIn(0, rowCount() - 1)
        // E.g. 7 items in 3 columns at row 2, column 2 give 8, capped to 6; that card is in column
        // 0, so settle then scrolls left to it.
        return min(row * spanCount + column, itemCount - 1)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // An unfinished snap starts a new smooth scroll, whose own idle comes back here with dx
        // and dy at 0 and reports the card.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val rv = recyclerView ?: return
            val position = centredPosition()
            if (position == RecyclerView.NO_POSITION) return
            if (!settle(rv, position)) {
                selectedPosition = position
                onItemSelected?.invoke(position)
            }
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        if (position < 0 || position >= itemCount) return
        // Already centred: no scroll will settle, so the selection is told at once.
        if (!settle(recyclerView, position)) {
            selectedPosition = position
            onItemSelected?.invoke(position)
        }
    }

    /** Starts a smooth scroll that centres the card; false when it is centred already. */
    private fun settle(recyclerView: RecyclerView, position: Int): Boolean {
        // The offsets that centre a card are its column and row times the cell size.
        val dx = (position % spanCount) * itemWidth - offsetX
        val dy = (position / spanCount) * itemHeight - offsetY
        if (dx == 0 && dy == 0) return false
        recyclerView.smoothScrollBy(dx, dy)
        return true
    }
}
