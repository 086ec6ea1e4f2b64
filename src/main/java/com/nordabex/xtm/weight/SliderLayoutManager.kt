/*
 * A horizontal carousel layout whose items snap to the centre, shrink the further they sit from
 * it, and report the centred position when scrolling stops. The RecyclerView is captured on
 * attach, so the centre lookup depends on that having run. Scaling reruns after each layout pass
 * and each horizontal scroll.
 */
package com.nordabex.xtm.weight

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sqrt

@Suppress("override_static")
class SliderLayoutManager(context: Context?) : LinearLayoutManager(context) {
    private lateinit var recyclerView: RecyclerView

    init {
        orientation = HORIZONTAL
    }

    var positionListener: OnPositionSelectedListener? = null

    private fun getRecyclerViewCenter(): Int {
        return (recyclerView.right - recyclerView.left) / 2 + recyclerView.left
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.recyclerView = view!!
        // The fling listener is cleared first because LinearSnapHelper refuses to attach when one
        // is already set.
        recyclerView.onFlingListener = null
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        scaleChildrenByDistance()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Picks the child whose centre is nearest the list's centre; with no children, or none
        // closer than one list width, the listener gets -1.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val center = getRecyclerViewCenter()
            var minDistance = recyclerView.width
            val childCount = recyclerView.childCount
            var position = -1
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                val childCenter = getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2
                val distance = Math.abs(childCenter - center)
                if (distance < minDistance) {
                    position = recyclerView.getChildLayoutPosition(child)
                    minDistance = distance
                }
            }
            if (positionListener != null) {
                positionListener?.onPositionSelected(position)
            }
        }
    }

    private fun scaleChildrenByDistance() {
        val distanceToCenterMax = width / 2.0f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                // Scale drops with the square root of the offset measured in child widths: a 200
                // px child 50 px off centre gets 1 - 0.5 * 0.36 = 0.82, and one 200 px off gets
                // 0.64.
                val scale = 1 - sqrt(abs(distanceToCenterMax - childCenter) / child
                    .width) * 0.36f
                child.scaleX = scale
                child.scaleY = scale
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Scrolls nothing and reports 0 when the orientation has been switched to vertical.
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildrenByDistance()
            return scrolled
        } else
            return 0
    }

    /**
     * Uses CenterSmoothScroller so the target item ends centred rather than only brought into
     * view.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val centerSmoothScroller = CenterSmoothScroller(recyclerView.context)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

    internal class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Offset from view centre to box centre: a box of 0..1000 and a view of 700..900 give
            // 500 - 800 = -300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: on a 400 dpi screen each pixel takes 0.25 ms, so 1000 px
            // takes about 250 ms.
            return 100f / displayMetrics.densityDpi
        }
    }

    interface OnPositionSelectedListener {
        fun onPositionSelected(position: Int)
    }
}
