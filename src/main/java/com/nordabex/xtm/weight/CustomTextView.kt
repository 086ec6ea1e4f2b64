/*
 * A text view that performs a click itself for presses shorter than the long-press timeout and
 * leaves longer presses to the default handling.
 */
package com.nordabex.xtm.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Time of the last DOWN in ms; it stays -1 until the first DOWN, so an UP with no DOWN counts
     * as long and goes to super.
     */
    var pressTime = -1L

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> pressTime = System.currentTimeMillis()
            MotionEvent.ACTION_UP -> {
                // Example: with a 500 ms timeout, a 150 ms press is clicked here, while a 600 ms
                // press goes to super.
                if (System.currentTimeMillis() - pressTime > ViewConfiguration.getLongPressTimeout())
                    return super.onTouchEvent(event)
                else {
                    // The UP is consumed here, so the press and the pending long press that the
                    // superclass started on DOWN are ended here too.
                    isPressed = false
                    cancelLongPress()
                    performClick()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    // optionally clear cache
    fun clearViewCache() {
        viewCache.clear()
    }
}
