/*
 * Checks that GuideAdapter reads the list it was given as it changes rather than as a copy, since
 * pages arrive after the adapter exists, and that it attaches a page to the container on
 * instantiateItem and detaches it on destroyItem.
 */
package com.nordabex.xtm.splash.ap

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuideAdapterTest {
    @Test
    fun pagesAddedAfterTheAdapterIsBuiltAreShown() {
        val context = RuntimeEnvironment.getApplication()
        // BootPageVM builds the adapter on its empty list and fills the list in onCreate.
        val views = ArrayList<View>()
        val adapter = GuideAdapter(views)
        // Filled only after construction, yet count must still be 3.
        repeat(3) { views.add(View(context)) }
        val container = FrameLayout(context)
        assertEquals(3, adapter.count)
        val page = adapter.instantiateItem(container, 2)
        assertEquals(views[2], page)
        assertEquals(container, views[2].parent)
        adapter.destroyItem(container, 2, page)
        assertNull(views[2].parent)
    }
}
