/*
 * Checks that an adapter with no items, once told to show its error view, has an empty view, and
 * that clicking that view calls the retry listener exactly once.
 */
package com.nordabex.xtm.base.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseRetryAdapterTest {

    /**
     * A minimal concrete subclass with no binding, since only the empty-state behaviour is under
     * test.
     */
    private class Adapter : BaseRetryAdapter<String, BaseViewHolder>(R.layout.search_record_item_layout) {
        override fun convert(holder: BaseViewHolder, item: String) {}
    }

    @Test
    fun theErrorViewOfAnEmptyListRetriesOnTap() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = Adapter()
        // Attached to a RecyclerView with a layout manager so the adapter runs as it would on a
        // screen.
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        var retries = 0
        adapter.setRetryClickListener { retries++ }

        adapter.showErrorView()

        assertTrue(adapter.hasEmptyView())
        // The error view is the first child of the empty layout, and one click must count one
        // retry.
        adapter.emptyLayout!!.getChildAt(0).performClick()
        assertEquals(1, retries)
    }
}
