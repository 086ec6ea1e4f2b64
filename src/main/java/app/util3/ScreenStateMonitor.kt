/*
 * Reports screen-on, screen-off and unlock events to a single ScreenListener. startListening
 * stores the listener, registers a receiver for those three broadcasts and then reports the
 * current state at once. This way the listener gets an initial value without waiting for a change;
 * unregisterScreenReceiver stops the broadcasts.
 */
package app.util3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager

class ScreenStateMonitor(private val context: Context) {

    private var receiver: ScreenReceiver = ScreenReceiver()
    private var listener: ScreenListener? = null

    fun startListening(listener: ScreenListener) {
        // The listener is set before registering, so a broadcast arriving right after registration
        // already has a target.
        this.listener = listener
        registerScreenReceiver()
        notifyScreenState()
    }

    /**
     * 获取当前屏幕状态并通知监听器
     */
    fun notifyScreenState() {
        // Reads the current state from PowerManager and reports it as on or off; this path never
        // calls onUserPresent.
        val pm = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
        val isScreenOn = pm.isScreenOn
        if (isScreenOn) {
            listener?.onScreenOn()
        } else {
            listener?.onScreenOff()
        }
    }

    private fun registerScreenReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        context.registerReceiver(receiver, filter)
    }

    fun unregisterScreenReceiver() {
        // Only valid after startListening, because unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        context.unregisterReceiver(receiver)
    }


    /**
     * Inner class so it reads the monitor's current listener; any action other than the three
     * registered ones is ignored.
     */
    private inner class ScreenReceiver : BroadcastReceiver() {

        private var lastAction: String? = null

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            lastAction = action
            when (action) {
                Intent.ACTION_SCREEN_ON -> {
                    listener?.onScreenOn()
                }
                Intent.ACTION_SCREEN_OFF -> {
                    listener?.onScreenOff()
                }
                Intent.ACTION_USER_PRESENT -> {
                    listener?.onUserPresent()
                }
            }
        }

    }

    interface ScreenListener {
        /**
         * 屏幕亮
         */
        fun onScreenOn()

        /**
         * 解锁
         */
        fun onUserPresent()

        /**
         * 屏幕灭
         */
        fun onScreenOff()
    }

}
