/*
 * Reacts to each push message delivered through Umeng by building a NotificationHelper on this
 * service and calling its showNotification.
 */
package com.nordabex.xtm.util

import android.content.Context
import android.content.Intent
import com.umeng.message.UmengMessageService
import app.util3.NotificationHelper

class UmengNotificationService: UmengMessageService() {
    override fun onMessage(context: Context, intent: Intent) {
        intent.getStringExtra("body")
        val helper = NotificationHelper(this)
        helper.showNotification()
    }
}
