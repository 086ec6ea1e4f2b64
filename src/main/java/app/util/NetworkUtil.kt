/*
 * Asks ConnectivityManager for the active network and reports whether it is an available Wi-Fi
 * connection, logging the result.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

/**
 * 网络工具类
 */
object NetworkUtil {
    @JvmField
    val TAG = "NetworkUtil"

    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo
    }

    fun isWifiConnected(context: Context): Boolean {
        val activeNetInfo = getActiveNetworkInfo(context)
        // No active network gives null and so false; a connected mobile or Ethernet network also
        // gives false because only TYPE_WIFI passes.
        val isWiFi = activeNetInfo != null
                && activeNetInfo.isAvailable
                && activeNetInfo.type == ConnectivityManager.TYPE_WIFI
        Log.d(TAG, "isWiFi: $isWiFi")
        return isWiFi
    }
}
