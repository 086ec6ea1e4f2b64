/*
 * Runs CountdownTextView's countdown on a virtual clock: RxJava's computation scheduler is swapped
 * for a TestScheduler and the main-thread scheduler for trampoline, so each tick updates the view
 * on the test thread as soon as the test moves the clock. reset() puts both plugin hooks back and
 * drops the activity from ViewManager so other tests get real schedulers.
 */
package com.nordabex.xtm.weight

import android.app.Activity
import com.weltatra.www.baselibrary.base.view.ViewManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import app.util3.ResourceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CountdownTextViewTest {
    /**
     * Time on this scheduler moves only when the test calls triggerActions or advanceTimeBy.
     */
    private val clock = TestScheduler()

    /**
     * Built when JUnit creates the instance, which happens once per test.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        ViewManager.instance.finishActivity(activity)
    }

    @Test
    fun countsDownFromSixtyThenOffersToSendAgain() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ResourceUtils.init(activity.application)
        ViewManager.instance.addActivity(activity)
        val view = CountdownTextView(activity, Robolectric.buildAttributeSet().build())

        view.startCountdown()
        // Running the actions due at time zero gives the first tick: 60 seconds left and the view
        // disabled.
        clock.triggerActions()
        assertFalse(view.isEnabled)
        assertEquals("60秒后重新获取", view.text.toString())
        // After 58 more seconds 60 − 58 = 2 remain; one more second ends the count, re-enabling
        // the view with the resend text.
        clock.advanceTimeBy(58, TimeUnit.SECONDS)
        assertEquals("2秒后重新获取", view.text.toString())
        assertFalse(view.isEnabled)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals("重新发送", view.text.toString())
        assertTrue(view.isEnabled)
    }
}
