/*
 * Sends a zero-length down/up pair to a CustomTextView placed in a plain Activity, then runs the
 * main looper past the long-press timeout to check the click count, the long-click count and the
 * pressed state.
 */
package com.nordabex.xtm.weight

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomTextViewTest {
    @Test
    fun aQuickTapClicksOnceAndLeavesNoPressOrLongClickBehind() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Built with an empty attribute set, so only the view's defaults apply.
        val view = CustomTextView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(FrameLayout(activity).apply { addView(view, 100, 100) })
        var clicks = 0
        var longClicks = 0
        view.setOnClickListener { clicks++ }
        view.setOnLongClickListener { longClicks++; true }
        // Both events use t for down and event time, so the tap lasts 0 ms at the same point.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Twice the long-press timeout; a long-press check still pending after the up would run in
        // this window and count a long click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L))
        assertEquals(1, clicks)
        assertEquals(0, longClicks)
        // The view must not stay pressed once the up has been handled and the looper has run.
        assertFalse(view.isPressed)
    }
}
