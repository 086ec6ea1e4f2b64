/*
 * With two screens registered in ViewManager, the title model's back command finishes only the top
 * one. navigationIcon and iconVisible both carry the value of the icon LiveData passed to the
 * constructor.
 */
package title

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TitleViewModelTest {

    class Screen : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            ViewManager.instance.addActivity(this)
        }
    }

    @Test
    fun backFinishesTheCurrentScreenAndTheIconFollowsItsSource() {
        val below = Robolectric.buildActivity(Screen::class.java).setup().get()
        val top = Robolectric.buildActivity(Screen::class.java).setup().get()
        val icon = MutableLiveData(0)
        val title = TitleViewModel(MutableLiveData("t"), null, null, icon, TitleColor.White)
        // Keeps navigationIcon observed so it stays active while the icon source changes.
        title.navigationIcon.observeForever {}
        icon.value = 42

        title.backCommand.execute()

        assertTrue(top.isFinishing)
        assertFalse(below.isFinishing)
        assertEquals(42, title.navigationIcon.value)
        // iconVisible holds the icon value too, 42, rather than a boolean.
        assertEquals(42, title.iconVisible.value)
        // ViewManager is shared across tests, so the screens left in it are finished here.
        ViewManager.instance.finishAllActivity()
    }
}
