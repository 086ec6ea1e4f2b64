/*
 * Drives three input widgets under Robolectric. PinEntryEditText takes its box count from
 * maxLength, and ContentWithSpaceEditText spaces phone numbers only when its input type is phone.
 * CommonTabLayout tells a tap on a new tab from a tap on the current one.
 */
package com.weltatra.www.baselibrary.weight

import android.text.InputType
import com.weltatra.www.baselibrary.weight.flyco.CommonTabLayout
import com.weltatra.www.baselibrary.weight.flyco.CustomTabEntity
import com.weltatra.www.baselibrary.weight.flyco.OnTabSelectListener
import com.weltatra.www.baselibrary.weight.verification.PinEntryEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InputWidgetsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pinEntryReportsTheCodeOnceEveryBoxIsFilled() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLength, "6").build()
        val pin = PinEntryEditText(context, attrs)
        val entered = mutableListOf<String>()
        pin.setOnPinEnteredListener { entered.add(it.toString()) }
        // Five of six boxes are filled, so nothing is reported yet.
        pin.setText("12345")
        // The sixth digit completes the code; the expected list shows that the seventh is not part
        // of it and brings no second report.
        pin.append("67")
        assertEquals(listOf("123456"), entered)
    }

    @Test
    fun phoneInputIsGroupedThreeFourFourButOtherInputIsNot() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.inputType, "phone").build()
        val phone = ContentWithSpaceEditText(context, attrs)
        // Eleven digits are grouped as 3, 4 and 4: 138, 1234, 5678.
        phone.setText("13812345678")
        assertEquals("138 1234 5678", phone.text.toString())

        val plain = ContentWithSpaceEditText(context)
        plain.inputType = InputType.TYPE_CLASS_TEXT
        plain.setText("13812345678")
        assertEquals("13812345678", plain.text.toString())
    }

    @Test
    fun tappingANewTabSelectsItAndTheCurrentOneReselects() {
        val tabs = CommonTabLayout(context)
        val calls = mutableListOf<String>()
        tabs.setTabData(arrayListOf(tab("a"), tab("b")))
        tabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) { calls.add("select $position") }
            override fun onTabReselect(position: Int) { calls.add("reselect $position") }
        })
        // Child 1 is tab "b": the first tap moves from tab 0 and counts as a select, the second
        // hits the current tab and counts as a reselect.
        tabs.getChildAt(1).performClick()
        tabs.getChildAt(1).performClick()
        assertEquals(listOf("select 1", "reselect 1"), calls)
        assertEquals(1, tabs.currentTab)
    }

    private fun tab(title: String) = object : CustomTabEntity {
        override val tabTitle = title
    }
}
