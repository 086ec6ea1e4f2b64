/*
 * Robolectric tests for UpdatePhoneAt, opened with the current number as its phone extra. A
 * complete new number starts VerificationCodeAt with that number and type 1. Entering the server's
 * code there saves the number on the server, and an already open UserInfoAt reloads to show it. An
 * incomplete number only shows a toast and starts nothing.
 */
package com.nordabex.xtm.setup

import android.content.Intent
import com.nordabex.xtm.login.at.VerificationCodeAt
import com.nordabex.xtm.setup.at.UpdatePhoneAt
import com.nordabex.xtm.setup.at.UserInfoAt
import com.nordabex.xtm.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 35: change the phone number through a code sent to the new one. */
@RunWith(RobolectricTestRunner::class)
class UpdatePhoneAtTest : SetupTestBase() {

    private fun open(): UpdatePhoneAt {
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdatePhoneAt::class.java).putExtra("phone", "13800000003")
        return launch(UpdatePhoneAt::class.java, intent)
    }

    @Test
    fun newNumberIsSavedAfterItsCodeAndUserInfoReloads() {
        login(phone = "13800000003")
        val info = launch(UserInfoAt::class.java)
        // The info screen is opened and loaded first, so the last check shows it refreshing and
        // not loading for the first time.
        assertTrue(idleUntil { info.viewModel?.userCenter?.value?.phone == "13800000003" })

        val at = open()
        type(at.binding.etPhone, "13812345678")
        // The field shows the number in groups of 3, 4 and 4, but the extra below carries only the
        // digits.
        assertEquals("138 1234 5678", at.binding.etPhone.text.toString())
        at.binding.tvGetCode.performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next once it
        // appears.
        assertTrue(idleUntil { shadowOf(at).nextStartedActivity?.also { next = it } != null })
        assertEquals(VerificationCodeAt::class.java.name, next!!.component?.className)
        assertEquals("13812345678", next!!.getStringExtra("phone"))
        assertEquals(1, next!!.getIntExtra("type", 0))

        val code = launch(VerificationCodeAt::class.java, next)
        // A complete code triggers the change without a button press, and the looper then runs
        // until both the server and the info screen hold the new number.
        code.binding.pinEntry.setText(server.lastSmsCode("13812345678"))
        assertTrue(idleUntil { user().data?.phone == "13812345678" })
        assertTrue(idleUntil { info.viewModel?.userCenter?.value?.phone == "13812345678" })
    }

    @Test
    fun incompleteNumberSendsNoCode() {
        login(phone = "13800000003")
        val at = open()
        // Seven digits do not make a phone number, so no code is requested and no screen opens.
        type(at.binding.etPhone, "1390000")
        at.binding.tvGetCode.performClick()
        idle()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(at).nextStartedActivity)
    }
}
