package com.weltatra.www.baselibrary

import android.content.Intent
import android.os.Looper
import com.weltatra.www.baselibrary.service.KillSelfService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KillSelfServiceTest {

    @Test
    fun relaunchesThePackageAfterTheDelay() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, KillSelfService::class.java)
            .putExtra("PackageName", app.packageName).putExtra("Delayed", 2000L)
        Robolectric.buildService(KillSelfService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
            shadowOf(app).nextStartedActivity.component)
    }
}
