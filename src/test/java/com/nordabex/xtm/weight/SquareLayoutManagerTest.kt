/*
 * Builds a three-column grid of ten cards with SquareLayoutManager, which keeps the selected card
 * in the middle of the list on both axes and reports selections through setOnItemSelectedListener.
 * Tests check card positions after layout and after smooth scrolls, and that scrollToTop reports
 * card 0 even when nothing moves. grid() lays the list out before returning, and settle() runs the
 * looper long enough for a scroll to finish.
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SquareLayoutManagerTest {
    /**
     * Every selection the manager reports, in order; layout alone already adds one.
     */
    private val selected = mutableListOf<Int>()

    /** 10 cards of 100 x 100 px in a 300 x 300 px list; the span is ⌊√10⌋ = 3 as TimeMachineAt sets it. */
    private fun grid(): Pair<RecyclerView, SquareLayoutManager> {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(context)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 10
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // √10 ≈ 3.16, truncated to 3 columns, so the ten cards fill rows 0 to 2 and card 9 opens a
        // fourth row.
        val manager = SquareLayoutManager(Math.sqrt(10.0).toInt())
        manager.setOnItemSelectedListener { selected.add(it) }
        rv.layoutManager = manager
        context.setContentView(FrameLayout(context).apply { addView(rv, FrameLayout.LayoutParams(300, 300)) })
        shadowOf(Looper.getMainLooper()).idle()
        return rv to manager
    }

    /**
     * Throws if the card at that position is not laid out.
     */
    private fun RecyclerView.cardAt(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun settle() {
        // 20 steps of 100 ms, giving a smooth scroll 2 s of looper time.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun firstCardStartsCentredAndTheChosenCardScrollsToTheCentre() {
        val (rv, _) = grid()
        assertEquals(listOf(0), selected)
        // Centred: (300 − 100) / 2 = 100 on both axes.
        assertEquals(100, rv.cardAt(0).left)
        assertEquals(100, rv.cardAt(0).top)
        // Card 4 stands in row 1, column 1: one cell right of and below card 0.
        assertEquals(200, rv.cardAt(4).left)
        assertEquals(200, rv.cardAt(4).top)

        // Card 5 sits in row 1, column 2 (5 / 3 = 1, 5 % 3 = 2); once it is selected the grid
        // moves so its top-left corner lands at 100, 100.
        rv.smoothScrollToPosition(5)
        settle()
        assertEquals(5, selected.last())
        assertEquals(100, rv.cardAt(5).left)
        assertEquals(100, rv.cardAt(5).top)
    }

    @Test
    fun scrollToTopReportsTheFirstCardEvenWhenAlreadyThere() {
        val (rv, manager) = grid()
        // Card 9 is in row 3, column 0, the row farthest from card 0.
        rv.smoothScrollToPosition(9)
        settle()
        assertEquals(9, selected.last())

        manager.scrollToTop()
        settle()
        assertEquals(0, selected.last())
        // Cleared so the next assert sees only what the second scrollToTop reports.
        selected.clear()
        // Already at the top: the refresh still hears the selection and reloads.
        manager.scrollToTop()
        // No settle here: the report comes during the call itself, exactly once.
        assertEquals(listOf(0), selected)
    }
}
