/*
 * Starts KillSelfService with the app's package name and a 2000 ms delay. It checks that the
 * service, declared in a process other than the app's, kills the app's process at once. It then
 * checks that the package's launch activity starts only when the full delay has passed on the main
 * looper.
 */
package com.weltatra.www.baselibrary

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Process
import com.weltatra.www.baselibrary.service.KillSelfService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KillSelfServiceTest {

    @Test
    fun endsTheAppProcessFromItsOwnThenRelaunchesThePackageAfterTheDelay() {
        val app = RuntimeEnvironment.getApplication()
        val own = app.packageManager.getServiceInfo(ComponentName(app, KillSelfService::class.java), 0).processName
        // A service with no process of its own runs in the process named after the package, so the
        // test requires the two names to differ.
        assertNotEquals(app.packageName, own)
        val intent = Intent(app, KillSelfService::class.java)
            .putExtra("PackageName", app.packageName).putExtra("Delayed", 2000L)
        Robolectric.buildService(KillSelfService::class.java, intent).create().startCommand(0, 1)
        assertTrue(ShadowProcess.wasKilled(Process.myPid())) // Robolectric runs one process: the app's
        // 1999 ms is one short of the delay, so no activity has started yet; the next 1 ms reaches
        // 2000 and the launch must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
            shadowOf(app).nextStartedActivity.component)
    }
}
