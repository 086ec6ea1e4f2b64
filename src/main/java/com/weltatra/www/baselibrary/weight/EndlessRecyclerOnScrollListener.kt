/*
 * Remembers the direction of the latest scroll step. When scrolling stops, it calls onLoadMore if
 * that step moved towards the end of the list and the last item is fully visible.
 */
package com.weltatra.www.baselibrary.weight

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onLoadMore] when the list, scrolled upwards by the user, comes to rest with its last item
 * in view.
 */
abstract class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener() {

    private var scrollingUp = false

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A positive dy means the content moved towards its end, and any step back, even a small
        // final one, clears the flag.
        scrollingUp = dy > 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only a LinearLayoutManager or a subclass is handled, and other managers never trigger a
        // load.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollingUp &&
            manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
        ) {
            onLoadMore()
        }
    }
}
