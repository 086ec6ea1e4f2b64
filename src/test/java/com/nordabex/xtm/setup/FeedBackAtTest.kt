/*
 * Robolectric tests for the feedback screen. Content with a contact is sent to the test server,
 * and the screen closes with a thanks toast. Content of only spaces is refused with a prompt
 * toast. The content field stops at 300 characters and keeps a live counter.
 */
package com.nordabex.xtm.setup

import android.widget.TextView
import com.nordabex.xtm.R
import com.nordabex.xtm.setup.at.FeedBackAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 44: feedback. */
@RunWith(RobolectricTestRunner::class)
class FeedBackAtTest : SetupTestBase() {

    private fun open() = launch(FeedBackAt::class.java)

    @Test
    fun feedbackIsSentAndTheScreenCloses() {
        // Sending needs a stored session, so the tests that submit sign in first.
        login()
        val at = open()
        at.binding.contentEdit.setText("很好用")
        assertEquals("请输入联系方式", at.binding.contactEdit.hint.toString())
        at.binding.contactEdit.setText("ann@example.com")
        at.binding.tvSummit.performClick()
        // The screen finishes only after the server replies, so the looper runs until isFinishing
        // turns true, for at most five seconds.
        assertTrue(idleUntil { at.isFinishing })
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        login()
        val at = open()
        // Whitespace-only content counts as empty, so the prompt toast appears and nothing is
        // sent.
        at.binding.contentEdit.setText("   ")
        at.binding.tvSummit.performClick()
        idle()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(at.isFinishing)
    }

    @Test
    fun contentStopsAtThreeHundredCharacters() {
        val at = open()
        // No login is needed here, since the cap and counter work without the server; one of the
        // 301 characters is dropped, so both the text and the n/300 counter read 300.
        at.binding.contentEdit.setText("字".repeat(301))
        assertEquals(300, at.binding.contentEdit.text!!.length)
        assertEquals("300/300", at.findViewById<TextView>(R.id.tvNumber).text.toString())
    }
}
