/*
 * Lays out six 100 px items in a 300 px RecyclerView with SliderLayoutManager, smooth-scrolls to
 * item 3 and checks that the manager reports 3 through positionListener and leaves that item
 * centred. The main looper is idled in 100 ms steps so the smooth scroll runs to its end before
 * the asserts.
 */
package com.nordabex.xtm.weight

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SliderLayoutManagerTest {
    @Test
    fun theYearScrolledToIsCentredAndReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 6
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val manager = SliderLayoutManager(activity)
        val selected = mutableListOf<Int>()
        manager.positionListener = object : SliderLayoutManager.OnPositionSelectedListener {
            override fun onPositionSelected(position: Int) { selected.add(position) }
        }
        rv.layoutManager = manager
        // Side padding as CustomSquareMonthPop sets it, so the first year can sit in the middle.
        rv.setPadding(100, 0, 100, 0)
        // Items may then draw inside the padding instead of being clipped at it.
        rv.clipToPadding = false
        // 300 px wide with 100 px padding on each side, leaving exactly one 100 px item width
        // between the paddings.
        activity.setContentView(FrameLayout(activity).apply { addView(rv, FrameLayout.LayoutParams(300, 100)) })
        shadowOf(Looper.getMainLooper()).idle()

        manager.smoothScrollToPosition(rv, RecyclerView.State(), 3)
        // 20 steps of 100 ms give the scroll 2 s of looper time to settle.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertEquals(3, selected.last())
        val card = rv.findViewHolderForAdapterPosition(3)!!.itemView
        // Centred means the item's midpoint is 300 / 2 = 150, so item 3 spans 100 to 200.
        assertEquals(150, (card.left + card.right) / 2)
    }
}
