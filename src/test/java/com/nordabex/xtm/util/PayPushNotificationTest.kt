/*
 * Feeds one push message to UmengNotificationService and inspects the single notification it
 * posts: its channel and that channel's importance, its title and text, then its content intent.
 * Sending that intent and idling the main looper records the activity start on the application's
 * shadow, which is where the test reads which screen opened and with which flags.
 */
package com.nordabex.xtm.util

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.nordabex.xtm.home.at.MessageAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 32: a pushed message shows a notification whose tap opens the messages screen. */
@RunWith(RobolectricTestRunner::class)
class PayPushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushShowsTheNotificationAndItsTapOpensMessages() {
        val service = Robolectric.buildService(UmengNotificationService::class.java).create().get()
        // The body is a JSON object whose display_type is custom; the service builds its
        // notification from this message.
        service.onMessage(service, Intent().putExtra("body", "{\"display_type\":\"custom\"}"))

        val manager = app.getSystemService(NotificationManager::class.java)
        // single() fails if the message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("channel_2", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("channel_2").importance)
        assertEquals("小透明-消息通知", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("您有一条新消息", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Android 12+ refuses a PendingIntent that states neither mutability.
        assertTrue(shadowOf(notification.contentIntent).flags and
            (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_MUTABLE) != 0)
        notification.contentIntent.send()
        // The start is recorded only once the main looper runs the pending work.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MessageAt::class.java.name, started.component!!.className)
        // NEW_TASK is required because the activity is started outside any activity, through the
        // application context.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
