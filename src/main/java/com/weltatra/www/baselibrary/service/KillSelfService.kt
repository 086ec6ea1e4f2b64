package com.weltatra.www.baselibrary.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

/**
 * Started just before the app kills itself: after the "Delayed" extra (ms) it launches the package
 * named by the "PackageName" extra again, then stops.
 */
class KillSelfService : Service() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val packageName = intent?.getStringExtra("PackageName") ?: this.packageName
        val delay = intent?.getLongExtra("Delayed", 2000) ?: 2000
        handler.postDelayed({
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(it)
            }
            stopSelf()
        }, delay)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
