/*
 * A RecyclerView that asks its parent not to intercept on every touch event it dispatches, so
 * gestures inside it stay with the list; it also caches child views found by id.
 */
package com.nordabex.xtm.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ChildRecyclerview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {
    private var downX = 0f
    private var downY = 0f

    var interceptParent = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Keep the parent from intercepting so this list handles its own touches
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    private fun getSwipeDirection(dx: Float, dy: Float) = if (abs(dx) > abs(dy))
        if (dx > 0) 'r' else 'l'
    else
        if (dy > 0) 'b' else 't'

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Returns the cached view if present, else looks it up and caches a non-null hit; misses are
     * not cached and are searched again next call.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    // optionally clear cache
    fun clearViewCache() {
        viewCache.clear()
    }
}
