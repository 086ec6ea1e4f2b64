/*
 * Checks SingleLiveEvent: of two observers registered before a value is set, only one receives it,
 * and an observer added later gets no replay. call() then delivers null once, so the list ends as
 * [7, null].
 */
package com.weltatra.www.baselibrary

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun eachValueReachesOneObserverOnceAndNotANewSubscriber() {
        val event = SingleLiveEvent<Int>()
        val owner = Owner()
        val got = mutableListOf<Int?>()
        event.observe(owner) { got.add(it) }
        event.observe(owner) { got.add(it) }
        event.value = 7
        // A plain LiveData would hand this new active observer the stored 7 at once.
        event.observe(owner) { got.add(it) }
        event.call()
        assertEquals(listOf<Int?>(7, null), got)
    }
}
