package com.nordabex.xtm.setup

import app.settings.UserStore
import com.nordabex.xtm.databinding.PrivacyPassAtBindingImpl
import com.nordabex.xtm.setup.at.PrivacyPassAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 38–39: set the privacy PIN, entered twice. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPassAtTest : SetupTestBase() {

    private fun enter(at: PrivacyPassAt, pin: String) {
        at.binding.pinEntry.setText(pin)
        idle()
    }

    @Test
    fun pinConfirmedTwiceIsSavedAndEnabled() {
        val at = launch(PrivacyPassAt::class.java)
        enter(at, "1234")
        assertEquals("请再次输入隐私密码", (at.binding as PrivacyPassAtBindingImpl).valueText.text.toString())
        assertEquals("", at.binding.pinEntry.text.toString())
        enter(at, "1234")
        assertEquals("1234", UserStore.getPrivacyPassword())
        assertTrue(UserStore.isPrivacyPassword)
        assertTrue(at.isFinishing)
    }

    @Test
    fun differentConfirmationStartsOver() {
        val at = launch(PrivacyPassAt::class.java)
        enter(at, "1234")
        enter(at, "5678")
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast())
        assertFalse(UserStore.isPrivacyPassword)
        assertEquals("请输入隐私密码", (at.binding as PrivacyPassAtBindingImpl).valueText.text.toString())
        assertFalse(at.isFinishing)
    }
}
