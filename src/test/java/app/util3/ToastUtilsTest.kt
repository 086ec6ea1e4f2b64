/*
 * Checks the two toast helpers against Robolectric's recorded toasts. One shows the string behind
 * a resource id; the other shows the text returned by a supplied lambda. Each test starts by
 * giving both AppHolder and ResourceUtils the Robolectric application.
 */
package app.util3

import android.app.Application
import com.nordabex.xtm.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import tools.AppHolder

@RunWith(RobolectricTestRunner::class)
class ToastUtilsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppHolder.setApplication(app)
        ResourceUtils.init(app)
    }

    @Test
    fun toastByIdShowsTheString() {
        showToastById(R.string.network_error_info)
        // Compares against the resolved resource rather than a literal, so the check holds
        // whatever the string says in the current configuration.
        assertEquals(app.getString(R.string.network_error_info), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun toastValueShowsTheSuppliedText() {
        showToastValue(value = { "已将Ta拉黑" })
        assertEquals("已将Ta拉黑", ShadowToast.getTextOfLatestToast())
    }
}
