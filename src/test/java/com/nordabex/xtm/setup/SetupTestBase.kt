/*
 * Shared base for the settings-screen tests. Before each test it starts the app and the XtmServer
 * through HomeTestSupport and resets the user and ad settings in UserStore. launch records every
 * built activity; after the test they are destroyed newest first, the remaining screens are
 * finished, the looper is drained and the server is stopped. login signs a phone user in through
 * the real API client against that server and stores the token and id; user reads the profile back
 * for assertions.
 */
package com.nordabex.xtm.setup

import com.nordabex.xtm.home.HomeTestSupport
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import api.ShareDataSource
import app.settings.UserStore
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.XtmServer

/** Server stand-in, the app's utilities and a signed-in user for the settings screens. */
abstract class SetupTestBase {

    protected lateinit var server: XtmServer
    protected var uid = ""

    @Before
    fun startServer() {
        server = HomeTestSupport.startApp()
        // Values an earlier test left in the store would change how screens start, so they are
        // reset to release, no tip, no close right and no end time.
        UserStore.resetUserInfo()
        UserStore.xtmEnv = "release"
        UserStore.closeAdTip = ""
        UserStore.hasAdCloseRight = false
        UserStore.endCloseAdTime = 0
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Starts a screen; it is destroyed after the test, so no later change (night mode) recreates it. */
    protected fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        // The controller is recorded before setup, so even a screen whose setup throws is torn
        // down after the test.
        controllers += controller
        return controller.setup().get()
    }

    @After
    fun stopServer() {
        // Screens go newest first, the reverse of how they opened; runCatching keeps one failing
        // teardown, such as an already destroyed controller, from skipping the rest.
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        ViewManager.instance.finishAllActivity()
        // Runs the work that the finishes and destroys posted, before the server stops.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Signs a phone user in on the server and stores the session as the login screens do. */
    protected fun login(phone: String = "13800000001", nick: String = "Ann"): String {
        val api = ShareDataSource().api
        // Requesting a code makes the server record one for this phone, which lastSmsCode then
        // reads back for the login call.
        api.getAuthCode(phone, "k").blockingFirst()
        val login = api.openLogin(
            mapOf("other_unique_key" to "", "type" to "1", "phone" to phone,
                "code" to server.lastSmsCode(phone), "wx_name" to "")
        ).blockingFirst().data!!
        UserStore.setAccessToken(login.token)
        UserStore.setId(login.open_id)
        // The !! fails the login at once if the server sent no open_id.
        uid = login.open_id!!
        // Sets the nickname, Ann by default, which UserInfoAtTest waits for as a sign that the
        // profile has loaded.
        api.putUrl("user/$uid", mapOf("edit_type" to "3", "nike_name" to nick, "sex" to "3",
            "location" to "", "location_type" to "", "user_pic" to "")).blockingFirst()
        return uid
    }

    protected fun user() = ShareDataSource().api.getUserCenter("user/$uid").blockingFirst()

    /** Runs the main looper until [done] holds, for at most five seconds. */
    protected fun idleUntil(done: () -> Boolean) = HomeTestSupport.idleUntil(5000, done = done)

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun <T : View> dialogView(id: Int): T = (ShadowDialog.getLatestDialog() as Dialog).findViewById(id)
}
