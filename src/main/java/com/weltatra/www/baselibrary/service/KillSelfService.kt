/*
 * Restarts a package from a separate process. It kills every running process whose name equals the
 * target package. After the delay it asks the package manager for the launch intent and starts it
 * in a new task. The restart and stopSelf are posted to the main looper through the handler.
 */
package com.weltatra.www.baselibrary.service

import android.app.ActivityManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process

/**
 * Runs in a process of its own (manifest): it ends the main process of the package named by the
 * "PackageName" extra and, after the "Delayed" extra (ms), launches that package again, then stops.
 */
class KillSelfService : Service() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val packageName = intent?.getStringExtra("PackageName") ?: this.packageName
        // Without an intent or extra the delay is 2000 ms, and a missing package name falls back
        // to this service's own package.
        val delay = intent?.getLongExtra("Delayed", 2000) ?: 2000
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            .filter { it.processName == packageName }.forEach { Process.killProcess(it.pid) }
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
