/*
 * Turns a downward drag into a dismiss gesture. onInterceptTouchEvent watches each gesture from
 * its first touch and takes it over only once it is a single-finger, mostly downward move past the
 * touch slop. From then on, onTouchEvent moves the photo view (or the group), fades the background
 * drawable and reports the alpha to the listener. On release the drag ends in onFinish past a
 * quarter of the height, or else in a 200 ms slide back with onCancel. Both handlers share downX,
 * downY and dragging.
 */
package com.nordabex.xtm.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds the image pager. A downward drag moves the pager with the finger and fades the background;
 * let go past a quarter of the height and the listener hears onFinish, else it slides back.
 */
class FingerPanGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var photoView: View? = null
    private var gradualBackground: Drawable? = null
    private var scrollListener: ScrollListener? = null
    /**
     * Raw screen coordinates of the first touch; onTouchEvent measures from this same point, so
     * its offset already includes the slop moved before the takeover.
     */
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    interface ScrollListener {
        fun onScroll(alpha: Float)
        fun onFinish()
        fun onCancel()
    }

    /** The view that follows the finger; without one the group itself moves. */
    fun setPhotoAdapter(view: View?) {
        photoView = view
    }

    fun setGradualBackground(drawable: Drawable?) {
        gradualBackground = drawable
    }

    fun setLayoutScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downX
                val dy = ev.rawY - downY
                // Only a downward, mostly vertical move is taken from the pager; sideways ones page.
                if (ev.pointerCount == 1 && dy > touchSlop && dy > abs(dx)) {
                    // Once true, returning true hands the rest of the gesture to onTouchEvent, and
                    // the children get a cancel.
                    dragging = true
                }
            }
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val target = photoView ?: this
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Clamped at 0, so moving back above the start point pins the view there rather
                // than lifting it.
                val offset = (event.rawY - downY).coerceAtLeast(0f)
                target.translationY = offset
                // E.g. height 2000 and offset 600 give alpha 0.7, and the background alpha becomes
                // 178; a zero height keeps full opacity.
                val alpha = if (height > 0) (1 - offset / height).coerceIn(0f, 1f) else 1f
                gradualBackground?.alpha = (255 * alpha).toInt()
                scrollListener?.onScroll(alpha)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // With height 2000 the limit is 500. Released at 600, the drag calls onFinish and
                // the view stays where it is; released at 400, it slides back.
                if (target.translationY > height / 4f) {
                    scrollListener?.onFinish()
                } else {
                    target.animate().translationY(0f).setDuration(200).start()
                    gradualBackground?.alpha = 255
                    scrollListener?.onCancel()
                }
            }
        }
        // Consumes every event, including a down that no child took, so the group keeps receiving
        // the gesture.
        return true
    }
}
