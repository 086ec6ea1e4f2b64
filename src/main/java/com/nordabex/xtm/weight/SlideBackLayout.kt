/*
 * Lets the user drag an activity's content downward and finish the activity by pulling it far
 * enough. attachToDecorView moves the window's first content view into this layout, and a
 * ViewDragHelper fed by the touch handlers moves it, but only while setShouldIntercept(true) is in
 * effect. On release the content settles back to the top or slides to the bottom, and reaching the
 * bottom finishes the activity. An optional gradual background fades as the content moves down.
 */
package com.nordabex.xtm.weight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.RecyclerView
import com.nordabex.xtm.R
import kotlin.math.abs

class SlideBackLayout(context: Context, val scrollableView: RecyclerView) : FrameLayout(context) {

    private var decorView: ViewGroup? = null
    private var contentView: View? = null
    private var activity: Activity? = null
    private var dragHelper: ViewDragHelper? = null
    private var screenHeight = 0
    private var swipeThreshold = 0f
    private var gradualBackground: Drawable? = null
    private var shouldIntercept = false
    private var touchX = 0f
    private var touchY = 0f
    private var needIntercept = false

    /**
     * The context must be an Activity, because initDragHelper casts it and the cast fails
     * otherwise.
     */
    init {
        initDragHelper(context)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    // optionally clear cache
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Drives the settle started in onViewReleased by advancing it and redrawing each frame until
     * it ends.
     */
    override fun computeScroll() {
        if (dragHelper!!.continueSettling(true)) {
            invalidate()
        }
    }

    /**
     * Must run before any drag, because screenHeight stays 0 until then and serves as drag range,
     * fade divisor and finish position. Example: a 2000 px screen gives a 600 px threshold.
     */
    fun attachToDecorView() {
        decorView = activity!!.window.decorView as ViewGroup
        contentView = decorView!!.getChildAt(0)
        decorView!!.removeView(contentView)
        addView(contentView)
        decorView!!.addView(this)

        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        swipeThreshold = screenHeight * 0.3f
    }

    fun initDragHelper(context: Context) {
        activity = context as Activity
        dragHelper = ViewDragHelper.create(this, DragCallback())
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        super.onInterceptTouchEvent(event)
        return if (shouldIntercept) {
            dragHelper!!.shouldInterceptTouchEvent(event)
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (shouldIntercept) {
            dragHelper!!.processTouchEvent(event)
            return true
        }
        return false
    }

    fun setGradualBackground(drawable: Drawable) {
        gradualBackground = drawable
    }

    fun setShouldIntercept(intercept: Boolean) {
        shouldIntercept = intercept
    }

    fun setNeedIntercept(intercept: Boolean) {
        needIntercept = intercept
    }

    inner class DragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Alpha falls linearly with depth: with screenHeight 2000 and top 1000 it is 255 -
            // 255000/2000 = 255 - 127 = 128. A negative top is clamped to 0, so only downward
            // drags move the view.
            if (gradualBackground != null) gradualBackground?.setAlpha(255 - (255 * abs(top * 1.0f)).toInt() / screenHeight)
            return if (top < 0) 0 else top
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return 0
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return screenHeight
        }

        override fun onViewReleased(releasedChild: View, xVel: Float, yVel: Float) {
            // At or above the threshold the content springs back fully opaque; below it the
            // content slides to screenHeight with the background cleared.
            if (releasedChild.top <= swipeThreshold) {
                gradualBackground?.setAlpha(255)
                dragHelper!!.settleCapturedViewAt(0, 0)
            } else {
                gradualBackground?.setAlpha(0)
                dragHelper!!.settleCapturedViewAt(0, screenHeight)
            }
            invalidate()
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Only the content view triggers finishing, once it has moved a full screen height
            // down.
            if (changedView === contentView && top >= screenHeight) {
                activity!!.finish()
                activity!!.overridePendingTransition(R.anim.transparent_out2, R.anim.transparent_in)
            }
        }
    }
}
