/*
 * A custom-drawn toggle whose whole state is isOpened. Setting isOpened repaints the view, and a
 * click flips it and then calls the listener's on or off method. setChecked changes the state
 * without notifying the listener.
 */
package com.weltatra.www.baselibrary.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch drawn as a track with a knob. A tap flips it and tells the
 * [OnStateChangedListener] which way it went.
 */
class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnStateChangedListener {
        fun toggleToOn(view: SwitchView?)
        fun toggleToOff(view: SwitchView?)
    }

    var isOpened = false
        set(value) {
            field = value
            invalidate()
        }

    private var listener: OnStateChangedListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        isClickable = true
        setOnClickListener {
            isOpened = !isOpened
            // The state flips before the listener runs, so the listener already sees the new
            // value.
            if (isOpened) listener?.toggleToOn(this) else listener?.toggleToOff(this)
        }
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean) {
        isOpened = checked
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        rect.set(0f, 0f, width.toFloat(), h)
        paint.color = if (isOpened) Color.parseColor("#31A584") else Color.parseColor("#E0E0E0")
        // A corner radius of half the height turns the track into a pill, filled with the on
        // colour or the off colour.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        // The knob sits at the right end when on and at the left end when off, with its radius
        // reduced by 2 px. For a 100 by 40 view the centre x is 80 or 20 and the radius is 18.
        val cx = if (isOpened) width - h / 2 else h / 2
        canvas.drawCircle(cx, h / 2, h / 2 - 2, paint)
    }
}
