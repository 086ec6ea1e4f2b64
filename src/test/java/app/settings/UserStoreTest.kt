/*
 * Fills the user store with values that belong to the account and values that belong to the
 * device, resets the user, and checks that only the account values are cleared or set back to
 * defaults. A second test checks that a draft is kept per access token: it is hidden under another
 * token and comes back when the first token returns.
 */
package app.settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tools.AppHolder

@RunWith(RobolectricTestRunner::class)
class UserStoreTest {
    @Before
    fun setUp() {
        AppHolder.setApplication(RuntimeEnvironment.getApplication())
    }

    @Test
    fun logoutClearsTheUserAndKeepsDeviceValues() {
        UserStore.setAccessToken("t1")
        UserStore.id = "42"
        UserStore.privacyType = "3"
        UserStore.setPrivacyPasswordEnabled(true)
        UserStore.displayMoreStatus = 1
        UserStore.isOpenScreenAd = false
        UserStore.setCityInfo("{\"city\":\"深圳市\"}")
        UserStore.squareHistorySearch = "[\"a\"]"

        UserStore.resetUserInfo()

        assertEquals("", UserStore.getAccessToken())
        assertEquals("", UserStore.id)
        // After a reset the user-bound fields return to defaults, not blanks: "1" for the privacy
        // type, 2 for the display status, and the screen ad switched back on.
        assertEquals("1", UserStore.privacyType)
        assertFalse(UserStore.isPrivacyPassword)
        assertEquals(2, UserStore.displayMoreStatus)
        assertTrue(UserStore.isOpenScreenAd)
        assertEquals("{\"city\":\"深圳市\"}", UserStore.getCityInfo())
        assertEquals("[\"a\"]", UserStore.squareHistorySearch)
    }

    @Test
    fun draftsBelongToTheTokenTheyWereWrittenUnder() {
        UserStore.setAccessToken("a")
        UserStore.draft = "mine"
        UserStore.setAccessToken("b")
        // Token "b" sees an empty draft, yet token "a" still reads "mine" afterwards, so the token
        // change neither overwrites nor clears the draft.
        assertEquals("", UserStore.draft)
        UserStore.setAccessToken("a")
        assertEquals("mine", UserStore.getDraft())
    }
}
