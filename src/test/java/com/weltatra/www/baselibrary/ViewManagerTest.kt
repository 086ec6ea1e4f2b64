/*
 * Activities add themselves to the shared ViewManager in onCreate and remove themselves in
 * onDestroy. The test checks that the last one added is current and that countdownSecondActivity
 * gives the one below it. It checks that destroying the top falls back to the one below, and that
 * finishAllActivity finishes every tracked activity and leaves none current.
 */
package com.weltatra.www.baselibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewManagerTest {

    class StackedActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // AppCompatActivity throws unless its theme is an AppCompat one, so the theme is set
            // before super.onCreate.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            ViewManager.instance.addActivity(this)
        }

        override fun onDestroy() {
            ViewManager.instance.finishActivity(this)
            super.onDestroy()
        }
    }

    @Test
    fun tracksCurrentAndBelowAndFinishesAll() {
        val first = Robolectric.buildActivity(StackedActivity::class.java).setup()
        val second = Robolectric.buildActivity(StackedActivity::class.java).setup()
        val manager = ViewManager.getInstance()
        assertSame(second.get(), manager.currentActivity())
        assertSame(first.get(), ViewManager.instance().countdownSecondActivity())

        second.pause().stop().destroy()
        assertSame(first.get(), manager.currentActivity())
        // With one activity left there is no second one, so the answer is null.
        assertNull(manager.countdownSecondActivity())

        val third = Robolectric.buildActivity(StackedActivity::class.java).setup()
        manager.finishAllActivity()
        assertTrue(first.get().isFinishing && third.get().isFinishing)
        assertNull(manager.currentActivity())
    }
}
