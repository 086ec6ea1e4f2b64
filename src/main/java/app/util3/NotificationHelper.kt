/*
 * Builds and posts a fixed message notification whose tap sends a broadcast to
 * NotificationClickReceiver. showNotification picks the path by platform level: on Android O and
 * later it first registers the high-importance channel and uses the platform builder, and below O
 * it uses the compat builder. Both builders attach an immutable broadcast PendingIntent and
 * auto-cancel on tap. The built notification is kept in a field that getNotification hands to
 * notify, and the NotificationManager is looked up once and then cached.
 */
package app.util3

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.nordabex.xtm.R
import com.nordabex.xtm.util.NotificationClickReceiver

class NotificationHelper(base: Context?) : ContextWrapper(base) {

    companion object {
        // 声明一个常量来标记自己的通知
        const val CHANNEL_ID = "channel_2"
    }

    /**
     * Null until the first getNotificationManager call, which fills it from the system service and
     * reuses it afterwards.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Holds the last notification built by showNotification or passed to setNotification;
     * getNotification returns it.
     */
    private var notification: Notification? = null


    /**
     * 创建通知channel
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createChannel(name: String?) {
        // Creating a channel again with the same id does not change its importance, so the
        // importance given at first creation stays in effect.
        val channel = NotificationChannel(
                CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
        getNotificationManager()?.createNotificationChannel(channel)
    }

    /**
     * 创建带点击事件的Builder
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createClickBuilder(): Notification.Builder {
        //设定Intent
        val intent = Intent(applicationContext, NotificationClickReceiver::class.java)
        intent.putExtra("custom", "")
        //跳转
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The request code is the current time cut down to an Int, so each builder gets its own
        // PendingIntent instead of reusing an earlier one with the same code.
        val pendingIntent = PendingIntent.getBroadcast(
                applicationContext, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE)
        return Notification.Builder(applicationContext, CHANNEL_ID)
                .setContentTitle("小透明-消息通知")
                .setContentText("您有一条新消息").setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("您有一条新消息").setAutoCancel(true)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
    }

    /**
     * 创建带点击事件的Builder
     */
    fun createCompatBuilder(): NotificationCompat.Builder {
//设定Intent
        val intent = Intent(applicationContext, NotificationClickReceiver::class.java)
        intent.putExtra("custom", "")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getBroadcast(
                applicationContext, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE)
        // Unlike the O path, this builder has no channel id, uses default sound, vibration and
        // lights, and adds the launcher icon as the large icon.
        return NotificationCompat.Builder(applicationContext)
                .setContentTitle("小透明-消息通知")
                .setContentText("您有一条新消息").setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true).setTicker("您有一条新消息")
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                resources, R.mipmap.ic_launcher))
    }

    fun getNotificationManager(): NotificationManager? {
        if (notificationManager == null) {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        }
        return notificationManager
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    fun showNotification() {
        // The channel must exist before building, because createClickBuilder posts to CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("您有一条新消息")
            notification = createClickBuilder().build()
        } else {
            notification = createCompatBuilder().build()
        }
        // The id is the time-derived Int, so each call adds a separate notification rather than
        // replacing the previous one.
        getNotificationManager()?.notify(System.currentTimeMillis().toInt(), getNotification())
    }

    fun getNotification(): Notification? {
        return notification
    }

    fun setNotification(notification: Notification?) {
        this.notification = notification
    }

}
