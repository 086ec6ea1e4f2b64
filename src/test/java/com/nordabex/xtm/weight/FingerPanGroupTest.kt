/*
 * Drags a ShowImagePagerView inside FingerPanGroup and checks what the group does with that drag:
 * how far the pager moves, the alpha it gives the background drawable, and which ScrollListener
 * calls it makes, in order. dragDown lays the group out at 400 × 800 px and dispatches one down,
 * two moves and one up, all at x 200.
 */
package com.nordabex.xtm.weight

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FingerPanGroupTest {
    /**
     * Listener calls in the order the group makes them.
     */
    private val heard = mutableListOf<String>()
    private val background = GradientDrawable()

    private fun dragDown(by: Float): ShowImagePagerView {
        val context = RuntimeEnvironment.getApplication()
        val group = FingerPanGroup(context)
        val pager = ShowImagePagerView(context)
        group.addView(pager)
        group.setPhotoAdapter(pager)
        group.setGradualBackground(background)
        group.setLayoutScrollListener(object : FingerPanGroup.ScrollListener {
            override fun onScroll(alpha: Float) { heard.add("scroll $alpha") }
            override fun onFinish() { heard.add("finish") }
            override fun onCancel() { heard.add("cancel") }
        })
        group.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        group.layout(0, 0, 400, 800)
        val t = SystemClock.uptimeMillis()
        // The down sits at y 100 and every later event at 100 + by, so the drag distance is
        // exactly by.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f + by, MotionEvent.ACTION_MOVE to 100f + by, MotionEvent.ACTION_UP to 100f + by)) {
            group.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 200f, y, 0))
        }
        return pager
    }

    @Test
    fun dragPastAQuarterFinishesAndFadesTheBackground() {
        // 400 px of the 800 px height: the pager follows to 400, the listener hears 0.5 and the
        // background alpha is 255 × 0.5 = 127.5, kept as 127; 400 lies past a quarter of the
        // height (200 px), so the drag finishes.
        val pager = dragDown(400f)
        assertEquals(400f, pager.translationY)
        assertEquals(127, background.alpha)
        assertEquals(listOf("scroll 0.5", "finish"), heard.takeLast(2))
    }

    @Test
    fun shortDragCancelsAndRestoresTheBackground() {
        // 100 px stays under the 200 px quarter, so the group cancels and puts the background back
        // to full alpha.
        dragDown(100f)
        assertEquals(255, background.alpha)
        assertEquals("cancel", heard.last())
    }
}
