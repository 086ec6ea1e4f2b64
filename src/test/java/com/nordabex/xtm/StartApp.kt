/*
 * Boots the app from its launcher intent against a local XtmServer. Whenever the current activity
 * starts another one, that activity is built in turn; this stops once five seconds pass with no
 * new start. The last screen then gets time to settle, and its decor view is drawn into a PNG.
 */
package com.nordabex.xtm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.XtmServer

/**
 * Starts the app as a phone would: the server stand-in, then the manifest's launcher activity, which routes
 * on by itself; the screen it lands on is saved as target/start-screen.png. Not a test (surefire's default
 * includes leave it out); run it with
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {

    companion object {
        private lateinit var server: XtmServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = XtmServer.start(0)
            // Both values are set as system properties before any activity is built; the OSS
            // endpoint is the same address without its trailing slash.
            System.setProperty("xtm.baseUrl", server.baseUrl())
            System.setProperty("xtm.ossEndpoint", server.baseUrl().trimEnd('/'))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /**
     * Alternates idling the main looper with 20 ms sleeps until until() holds or millis pass, so
     * work finishing on other threads has time to post back. With the default until, it runs for
     * the whole span.
     */
    private fun runFor(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var screen = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // follow the app's own routing until it settles on a screen
        while (true) {
            var next: Intent? = null
            // Each screen gets up to five seconds to start another; the first one that starts
            // nothing in that time ends the loop.
            runFor(5000) { next = shadowOf(screen).nextStartedActivity; next != null }
            if (next == null) break
            screen = launch(next!!)
        }
        // Extra time for the final screen to load and lay out before it is drawn.
        runFor(1500)
        val view = screen.window.decorView
        // The bitmap takes the decor view's laid-out size, which follows from the configured
        // qualifiers.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartApp: ${screen.localClassName} saved to ${file.absolutePath}")
    }
}
