/*
 * Checks that PinnedHeaderItemDecoration draws the header of the section at the top of the list:
 * the decoration binds its own header holder, which never gets a parent, and the adapter records
 * the position bound into it. Scrolling and then drawing onto a bitmap canvas runs that bind, so
 * pinned.last() names the header the decoration is using.
 */
package com.nordabex.xtm.weight.calendarview.group2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinnedHeaderItemDecorationTest {
    /**
     * The view type the adapter gives headers and the decoration is built with.
     */
    private val header = 1

    @Test
    fun theHeaderOfTheTopSectionIsDrawnPinned() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Headers at 0 and 5, each followed by day rows; every row is 100 px high.
        val pinned = mutableListOf<Int>()
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 12
            // Positions 0, 5 and 10 are headers.
            override fun getItemViewType(position: Int) = if (position % 5 == 0) header else 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(activity).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The decoration's own header row is never attached to the list.
                if (holder.itemView.parent == null) pinned.add(position)
            }
        }
        rv.addItemDecoration(PinnedHeaderItemDecoration.Builder(header).build())
        activity.setContentView(FrameLayout(activity).apply { addView(rv, FrameLayout.LayoutParams(300, 300)) })
        shadowOf(Looper.getMainLooper()).idle()
        // A draw target only; drawing is what runs the decoration.
        val canvas = Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888))

        // After 250 px the top row is position 2 (250 / 100), which falls in the section of header
        // 0.
        rv.scrollBy(0, 250)
        rv.draw(canvas)
        assertEquals(0, pinned.last())

        // 650 px in total puts position 6 on top, in the section of header 5.
        rv.scrollBy(0, 400)
        rv.draw(canvas)
        assertEquals(5, pinned.last())
    }
}
