/*
 * Robolectric tests for the about screen. The email row copies AboutUserVM.EMAIL to the clipboard
 * and shows a toast. The phone row starts an ACTION_DIAL intent for AboutUserVM.PHONE. The logo
 * shows the channel toast only on the seventh quick tap. Each test opens the screen through
 * SetupTestBase.launch, which destroys it after the test.
 */
package com.nordabex.xtm.setup

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.nordabex.xtm.setup.at.AboutUserAt
import com.nordabex.xtm.setup.vm.AboutUserVM
import com.nordabex.xtm.shownText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 45: about. */
@RunWith(RobolectricTestRunner::class)
class AboutUserAtTest : SetupTestBase() {

    @Test
    fun rowsCopyOrDial() {
        val at = launch(AboutUserAt::class.java)
        // Fails unless some view under the window shows the version name with a V in front; the !!
        // fails the test if the package has no versionName.
        shownText("V" + at.packageManager.getPackageInfo(at.packageName, 0).versionName!!, at.window.decorView)
        at.binding.emailText.performClick()
        val clip = (at.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(AboutUserVM.EMAIL, clip.getItemAt(0).text.toString())
        assertEquals("邮箱已复制", ShadowToast.getTextOfLatestToast())

        at.binding.phoneText.performClick()
        val dial = shadowOf(at).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + AboutUserVM.PHONE, dial.dataString)
    }

    @Test
    fun sevenQuickTapsOnTheLogoShowTheChannel() {
        val at = launch(AboutUserAt::class.java)
        repeat(6) { at.binding.avatarImage.performClick() }
        // After six taps there may be no toast at all, so the ?. and != true let this pass both
        // when no toast exists and when the latest toast has other text.
        assertTrue(ShadowToast.getTextOfLatestToast()?.startsWith("当前版本渠道为:") != true)
        at.binding.avatarImage.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前版本渠道为:"))
    }
}
