/*
 * Robolectric tests for the settings hub SetUpAt. Each row opens its screen, the rating row opens
 * this package's market page, and the encourage row shows a reward sheet. Logout clears the token
 * and opens the boot page. A night-mode event rebuilds the hub; its back key then returns to
 * MainActivity and clears UserStore's restart flag.
 */
package com.nordabex.xtm.setup

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import app.settings.UserStore
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.UploadSystemNightMode
import com.nordabex.xtm.databinding.SetUpAtBindingImpl
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.setup.at.AboutUserAt
import com.nordabex.xtm.setup.at.FeedBackAt
import com.nordabex.xtm.setup.at.SetUpAt
import com.nordabex.xtm.setup.at.SystemSetAt
import com.nordabex.xtm.setup.at.UserInfoAt
import com.nordabex.xtm.splash.at.BootPageAt
import com.nordabex.xtm.tapText
import com.nordabex.xtm.weight.RewardItemView
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 33: the settings hub. */
@RunWith(RobolectricTestRunner::class)
class SetUpAtTest : SetupTestBase() {

    @Test
    fun eachItemOpensItsScreen() {
        login()
        val activity = launch(SetUpAt::class.java)
        val root = activity.window.decorView
        // nextStartedActivity removes the intent it returns, so each tap's lookup sees only the
        // screen that tap opened; the order of the words must match the expected class list.
        val opened = listOf("编辑资料", "关于我们", "系统设置", "意见反馈")
            .map { word ->
                tapText(word, root)
                shadowOf(activity).nextStartedActivity.component?.className
            }
        assertEquals(listOf(UserInfoAt::class.java.name, AboutUserAt::class.java.name,
            SystemSetAt::class.java.name, FeedBackAt::class.java.name), opened)

        // rate the app: this package's page in the app market
        tapText("给个好评", root)
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), market.data)

        // encourage: the reward sheet with its RewardItemView rows
        tapText("鼓励", root)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_six) is RewardItemView)
    }

    @Test
    fun logoutClearsTheSessionAndOpensTheBootPage() {
        login()
        val activity = launch(SetUpAt::class.java)
        (activity.binding as SetUpAtBindingImpl).mboundView6.performClick()
        // The logout view is reached through the cast to SetUpAtBindingImpl; the logout work runs
        // when the looper idles, clearing the token and starting the boot page.
        idle()
        assertEquals("", UserStore.getAccessToken())
        assertEquals(BootPageAt::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun nightModeChangeRebuildsSettingsAndBackReturnsToMain() {
        // No login is needed here, since the rebuild and the back handling do not need a session.
        launch(SetUpAt::class.java)
        EventBus.getDefault().post(UploadSystemNightMode())
        idle()
        assertTrue(UserStore.isRestart())
        // The event makes the hub recreate itself, so the front activity is a new SetUpAt rather
        // than the launched one, and the back key is sent to that instance.
        val rebuilt = ViewManager.instance.currentActivity() as SetUpAt
        rebuilt.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(MainActivity::class.java.name, shadowOf(rebuilt).nextStartedActivity.component?.className)
        // Going back uses up the restart flag that the rebuild set.
        assertFalse(UserStore.isRestart())
    }
}
