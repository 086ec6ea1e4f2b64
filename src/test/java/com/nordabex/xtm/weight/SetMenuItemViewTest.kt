/*
 * Builds SetMenuItemView and UserInfoItemView from one attribute set and checks that each reads
 * menuTitle, menuHint and menuLine into its own child views.
 */
package com.nordabex.xtm.weight

import android.view.View
import android.widget.TextView
import com.nordabex.xtm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SetMenuItemViewTest {
    /**
     * menuLine false is what hides v_menu_extra in one row and divider in the other.
     */
    private val attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.menuTitle, "意见反馈")
        .addAttribute(R.attr.menuHint, "v1.0")
        .addAttribute(R.attr.menuLine, "false")
        .build()

    @Test
    fun rowsReadTheirStyleableByIndex() {
        val context = RuntimeEnvironment.getApplication()
        val menu = SetMenuItemView(context, attrs)
        assertEquals("意见反馈", menu.findViewById<TextView>(R.id.tv_menu_name).text.toString())
        assertEquals(View.GONE, menu.findViewById<View>(R.id.v_menu_extra).visibility)

        // UserInfoItemView also puts menuHint into tv_menu_content.
        val info = UserInfoItemView(context, attrs)
        assertEquals("意见反馈", info.findViewById<TextView>(R.id.tv_menu_name).text.toString())
        assertEquals("v1.0", info.findViewById<TextView>(R.id.tv_menu_content).text.toString())
        assertEquals(View.GONE, info.findViewById<View>(R.id.divider).visibility)
    }
}
