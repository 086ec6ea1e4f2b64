/*
 * Opens the MessageAt screen on every broadcast this receiver gets, whatever the intent holds.
 */
package com.nordabex.xtm.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.nordabex.xtm.home.at.MessageAt

class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // NEW_TASK is needed because a receiver context has no activity task; a null context
        // starts nothing.
        context?.startActivity(
            Intent(
                context,
                MessageAt::class.java
            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
