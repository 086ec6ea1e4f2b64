/*
 * Robolectric tests for the privacy PIN. Setting it takes two entries on PrivacyPassAt. A matching
 * second entry stores the PIN in UserStore, enables it and closes the screen. A mismatch shows a
 * toast and resets the prompt. The last test walks the lock through a full start: the splash opens
 * PrivacyPassLoginAt, the right PIN opens MainActivity, and after a screen-off broadcast, resuming
 * main opens the lock again, which on success only finishes.
 */
package com.nordabex.xtm.setup

import android.content.Intent
import app.settings.UserStore
import com.nordabex.xtm.databinding.PrivacyPassAtBindingImpl
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.setup.at.PrivacyPassAt
import com.nordabex.xtm.splash.at.PrivacyPassLoginAt
import com.nordabex.xtm.splash.at.SplashAt
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.UserSession

/** Jobs 38–39: set the privacy PIN, entered twice. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPassAtTest : SetupTestBase() {

    /**
     * Setting the text triggers the screen's handling of a full entry; idling the main looper lets
     * posted work run before the caller asserts.
     */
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
        // A mismatch drops the first entry, so the prompt goes back to the first-entry text
        // instead of asking for confirmation.
        assertEquals("请输入隐私密码", (at.binding as PrivacyPassAtBindingImpl).valueText.text.toString())
        assertFalse(at.isFinishing)
    }

    /** Job 39: the lock at start opens the main screen; after screen off and on it locks that screen again. */
    @Test
    fun rightPinOpensMainAtStartAndReturnsToItAfterScreenOff() {
        // A signed-in user with an enabled PIN who has already agreed to privacy makes the splash
        // route to the lock screen.
        login()
        app.settings.setPrivacyPassword("1234")
        UserStore.setPrivacyPasswordEnabled(true)
        UserSession.getInstance().agreePrivacy = true
        val splash = Robolectric.buildActivity(SplashAt::class.java).setup()
        var next: Intent? = null
        // The splash may start its next screen only after delayed work, so the looper runs until
        // an intent appears; nextStartedActivity removes the intent it returns, so it is kept in
        // next.
        assertTrue(idleUntil { next = shadowOf(splash.get()).nextStartedActivity; next != null })
        // The lock is built from the splash's own intent, so it gets whatever extras the splash
        // put on it.
        val lock = Robolectric.buildActivity(PrivacyPassLoginAt::class.java, next).setup()
        splash.pause().stop().destroy() // the finished splash goes, as Android destroys it
        lock.get().binding.pinEntry.setText("1234")
        idle()
        next = shadowOf(lock.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        lock.pause().stop().destroy()

        // The screen-off broadcast arms the relock; without it, resuming main would not start the
        // lock screen.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        // Pausing and stopping, then restarting and resuming, mimics the screen coming back on.
        main.pause().stop()
        main.restart().resume()
        next = shadowOf(main.get()).nextStartedActivity
        assertEquals(PrivacyPassLoginAt::class.java.name, next?.component?.className)
        val relock = Robolectric.buildActivity(PrivacyPassLoginAt::class.java, next).setup()
        relock.get().binding.pinEntry.setText("1234")
        idle()
        assertTrue(relock.get().isFinishing)
        // Unlike at start, the relock opens nothing; it only finishes and returns to the screen
        // underneath.
        assertNull(shadowOf(relock.get()).nextStartedActivity)
        relock.pause().stop().destroy()
        // ViewManager tracks the front activity, which must be the same main instance and not a
        // new one.
        assertSame(main.get(), ViewManager.instance.currentActivity())
        main.pause().stop().destroy()
    }
}
