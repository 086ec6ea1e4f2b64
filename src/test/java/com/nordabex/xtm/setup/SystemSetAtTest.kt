/*
 * Robolectric tests for SystemSetAt, each on a freshly launched screen. They cover the theme
 * choice, stored in UserStore and applied through AppCompatDelegate, and the vibration and privacy
 * switches. They also cover cache clearing, the ad switch gated on a close right, and account
 * cancellation through typed confirmation and a final prompt. Last is a hidden environment switch
 * after nine taps, which clears the token, starts KillSelfService and relaunches; that test
 * restores the release environment and points AppConfig back at the XtmServer for later tests.
 */
package com.nordabex.xtm.setup

import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.settings.AppConfig
import app.settings.UserStore
import com.nordabex.xtm.R
import com.nordabex.xtm.shownText
import com.nordabex.xtm.tap
import com.nordabex.xtm.tapText
import com.nordabex.xtm.setup.at.PrivacyPassAt
import com.nordabex.xtm.setup.at.SystemSetAt
import com.nordabex.xtm.splash.at.BootPageAt
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.service.KillSelfService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 36–43: the system settings screen. */
@RunWith(RobolectricTestRunner::class)
class SystemSetAtTest : SetupTestBase() {

    private fun open() = launch(SystemSetAt::class.java)

    @Test
    fun nightModeIsStoredAndApplied() {
        // Picks the mode already applied in this test JVM, so no other test's live screen gets recreated;
        // the stored mode is the other one, so the pick is a change for the app.
        val mode = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
            AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
        UserStore.displayMoreStatus = if (mode == AppCompatDelegate.MODE_NIGHT_NO) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        val at = open()
        tapText("主题", at.window.decorView)
        shownText("日间模式") // the sheet offers both modes
        shownText("夜间模式")
        tapText(if (mode == AppCompatDelegate.MODE_NIGHT_NO) "日间模式" else "夜间模式")
        assertEquals(mode, UserStore.displayMoreStatus)
        // The choice is both stored and applied app-wide, which is why the test picks the mode
        // already in force.
        assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        assertNotSame(at, ViewManager.instance.currentActivity()) // rebuilt in the new mode
    }

    @Test
    fun vibrationSwitchIsStored() {
        val at = open()
        shownText("振动反馈", at.window.decorView)
        // Vibration starts on, so one click turns the stored setting off.
        assertTrue(at.binding.switchVibrate.isChecked)
        at.binding.switchVibrate.performClick()
        assertFalse(UserStore.isVibrateSet)
    }

    @Test
    fun privacySwitchWithoutPasswordOpensThePinScreenOnce() {
        val at = open()
        at.binding.switchPrivacy.performClick()
        idle()
        // With no PIN set, the switch does not stay on and sends the user to set one instead.
        assertFalse(at.binding.switchPrivacy.isChecked)
        assertEquals(PrivacyPassAt::class.java.name, shadowOf(at).nextStartedActivity.component?.className)
        // A second read finds nothing, which proves the click started the PIN screen only once.
        assertNull(shadowOf(at).nextStartedActivity)
    }

    @Test
    fun privacySwitchTurnsAnEnabledPasswordOff() {
        // With a PIN stored and enabled, the switch starts checked, and one click disables the
        // PIN.
        app.settings.setPrivacyPassword("1234")
        UserStore.setPrivacyPasswordEnabled(true)
        val at = open()
        assertTrue(at.binding.switchPrivacy.isChecked)
        at.binding.switchPrivacy.performClick()
        assertFalse(UserStore.isPrivacyPassword)
    }

    @Test
    fun clearingTheCacheShowsZero() {
        val at = open()
        val version = at.packageManager.getPackageInfo(at.packageName, 0).versionName
        assertFalse(version.isNullOrEmpty())
        shownText(version!!, at.window.decorView) // the version line until the cache is cleared
        at.binding.tvClearCache.performClick()
        // Clearing completes later, so the looper runs until the size line reads 0KB.
        assertTrue(idleUntil { at.binding.tvCacheDate.text.toString() == "0KB" })
    }

    @Test
    fun adSwitchNeedsTheCloseRight() {
        // With a tip set and no close right, the switch is disabled; a cover view over it takes
        // the tap and shows the tip in a dialog.
        UserStore.closeAdTip = "开通后可关闭开屏广告"
        val locked = open()
        assertFalse(locked.binding.switchAd.isEnabled)
        locked.binding.vSwitchAdCover.performClick()
        assertEquals("开通后可关闭开屏广告", dialogView<TextView>(R.id.tv_content).text.toString())

        // The store is changed before a second launch, which reads the new values: the switch is
        // enabled and the end line shows the year.
        UserStore.hasAdCloseRight = true
        UserStore.endCloseAdTime = 4102444800L // 2100-01-01
        val at = open()
        assertTrue(at.binding.switchAd.isEnabled)
        assertTrue(at.binding.tvAdCloseEndTime.text.startsWith("截止2100年"))
        at.binding.switchAd.performClick()
        assertFalse(UserStore.isOpenScreenAd)
    }

    @Test
    fun cancelAccountNeedsTheRedTextThenDeletesTheUser() {
        login()
        val at = open()
        at.binding.tvMenuTitle.performClick()
        // Only part of the red text is typed, so confirming is refused with a toast and nothing is
        // deleted.
        dialogView<EditText>(R.id.et_content).setText("清空")
        tap(dialogView(R.id.tv_right))
        assertEquals("请填写上述红色文字", ShadowToast.getTextOfLatestToast())

        dialogView<EditText>(R.id.et_content).setText("清空原本账号下的所有信息")
        tap(dialogView(R.id.tv_right))
        // The full text brings up a second dialog, which promptShown finds by its title; its
        // continue option starts the deletion.
        assertTrue(idleUntil { promptShown() })
        tapText("继续注销")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "账户已注销" })
        // The deletion is checked on the server first, then locally: no token, and the boot page
        // is next.
        assertEquals("1100", user().code)
        assertEquals("", UserStore.getAccessToken())
        assertEquals(BootPageAt::class.java.name, shadowOf(at).nextStartedActivity.component?.className)
    }

    /**
     * The ?. chain makes this false while no dialog or title exists yet, so idleUntil keeps
     * polling.
     */
    private fun promptShown() =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title)?.text == "注销账户"

    @Test
    fun nineQuickTapsSwitchTheEnvironmentAndRestart() {
        login()
        val at = open()
        // Nine quick taps on the config title open a list dialog of environments.
        repeat(9) { tap(at.binding.tvSystemConfig) }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // test
        assertEquals("test", UserStore.xtmEnv)
        assertEquals("", UserStore.getAccessToken())
        // Switching also clears the token and starts KillSelfService to restart the process.
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(KillSelfService::class.java.name, service.component?.className)
        val app = RuntimeEnvironment.getApplication()
        // Running the service's start command kills the current process, as ShadowProcess records,
        // and schedules the relaunch.
        Robolectric.buildService(KillSelfService::class.java, service).create().startCommand(0, 1)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Two seconds of looper time let the delayed relaunch start the package's launch activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
            shadowOf(app).nextStartedActivity.component)
        // the new process runs XtmApp.onCreate, which reads the stored environment
        AppConfig.initEnvironment()
        // initEnvironment derives baseUrl and tokenKey from xtmEnv, so the test environment gives
        // a pair different from release.
        assertEquals("http://staging.service.example/" to "debug_ttoken", AppConfig.baseUrl to AppConfig.tokenKey)
        UserStore.xtmEnv = "release" // back to the release key and the server stand-in for later tests
        AppConfig.initEnvironment()
        // initEnvironment sets the release address, so baseUrl is pointed back at the XtmServer by
        // hand.
        AppConfig.baseUrl = server.baseUrl()
    }
}
