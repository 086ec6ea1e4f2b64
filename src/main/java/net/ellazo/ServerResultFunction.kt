/*
 * Acts as an Rx map step that checks each server response. Successful responses pass through
 * unchanged. Unsuccessful ones throw ServerException with the numeric code and message. Code 1100
 * also clears stored user info and posts a jump to the boot page onto the current activity's UI
 * thread.
 */
package net.ellazo

import android.content.Intent
import android.util.Log
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.nordabex.xtm.splash.at.BootPageAt
import com.weltatra.www.baselibrary.network.IResponse
import app.settings.AppConfig
import app.settings.UserStore
import io.reactivex.annotations.NonNull
import io.reactivex.functions.Function
import exception.ServerException

class ServerResultFunction<T> : Function<IResponse<T>, IResponse<T>> {
    override fun apply(@NonNull response: IResponse<T>): IResponse<T> {
        if (AppConfig.debug) {
            Log.e("ServerResultFunction:", response.toString())
        }
        if (!response.success) {
            if (response.code == "1100") {
                UserStore.resetUserInfo()
                ViewManager.getInstance().currentActivity()?.let {
                    it.runOnUiThread {
                        startBootPage()
                    }
                }
                // If code is null or non-numeric, this throws a null-pointer or
                // NumberFormatException instead of ServerException.
                throw ServerException(response.code!!.toInt(), response.msg.toString())
            } else {
                throw ServerException(response.code!!.toInt(), response.msg.toString())
            }
        }
        return response
    }

    companion object {
        /**
         * Starts the boot page only if an activity is current, then finishes all activities.
         */
        private fun startBootPage() {
            ViewManager.getInstance().currentActivity()
                    ?.startActivity(Intent(ViewManager.getInstance().currentActivity(), BootPageAt::class.java))
            ViewManager.getInstance().finishAllActivity()
        }
    }
}
