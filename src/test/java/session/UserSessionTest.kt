/*
 * UserSession keeps the privacy consent flag in the "user_session" preferences under
 * "agree_privacy", and isAdEnabled follows that flag both ways.
 */
package session

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tools.AppHolder

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    @Before
    fun setUp() {
        AppHolder.setApplication(RuntimeEnvironment.getApplication())
    }

    @Test
    fun consentIsKeptAndGatesAds() {
        val session = UserSession.getInstance()
        // A fresh test application has no stored consent, so the flag and ads both start off.
        assertFalse(session.agreePrivacy)
        assertFalse(session.isAdEnabled())

        session.agreePrivacy = true
        val stored = RuntimeEnvironment.getApplication()
            .getSharedPreferences("user_session", Context.MODE_PRIVATE)
        // The value is read back right after the assignment, so setting the flag stores it.
        assertTrue(stored.getBoolean("agree_privacy", false))
        assertTrue(session.isAdEnabled())

        session.agreePrivacy = false
        assertFalse(session.isAdEnabled())
    }
}
