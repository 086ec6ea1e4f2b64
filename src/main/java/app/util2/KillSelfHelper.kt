/*
 * killSelf passes a delay of 2000 to killSelfAfter, which puts the package name and delay into the
 * extras "PackageName" and "Delayed" and calls startService.
 */
package app.util2

import android.content.Context
import android.content.Intent
import com.weltatra.www.baselibrary.service.KillSelfService

/**
 * 启动 KillSelfService，并传入当前包名和延迟时间
 */
class KillSelfHelper {
    /**
     * Because the companion is named Launcher, Java callers reach it as
     * KillSelfHelper.Launcher.killSelf(context).
     */
    companion object Launcher {
        fun killSelf(context: Context) {
            killSelfAfter( context, 2000)
        }

        fun killSelfAfter(context: Context, delay: Long) {
            val intent = Intent(context, KillSelfService::class.java)
            intent.putExtra("PackageName", context.packageName)
            intent.putExtra("Delayed", delay)
            context.startService(intent)
        }
    }
}
