/*
 * Checks a privacy password typed on the lock screen against the one in UserStore and decides
 * where the app goes next. A match either opens the main screen and closes the lock, or fires
 * proceedEvent for the screen's observer. A mismatch shows a toast and counts the failure.
 */
package com.nordabex.xtm.splash.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.nordabex.xtm.home.at.MainActivity
import command.BindingCommand
import command.BindingConsumer
import app.settings.UserStore
import app.util3.DialogHelper
import app.util3.showToastValue

class PrivacyLoginVM : BaseViewModel() {
    val errorMessage = MutableLiveData<String>()
    /**
     * Counts wrong entries for the life of this model, and nothing here resets it, not even a
     * later match.
     */
    var failedAttempts = 0

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
    }

    val passwordCommand = BindingCommand<CharSequence>(object : BindingConsumer<CharSequence> {
        override fun call(t: CharSequence) {
            if (t.toString() == UserStore.getPrivacyPassword()) {
                val secondActivity = ViewManager.getInstance().countdownSecondActivity()
                // No screen below the lock (at app start the splash has finished), or another
                // lock below it: the main screen opens. Otherwise proceedEvent hands control back
                // to its observer, which closes the lock over the running app.
                if (secondActivity == null || secondActivity.localClassName == "splash.at.PrivacyPassLoginAt") {
                    startActivity(MainActivity::class.java)
                    finishEvent.call()
                } else {
                    proceedEvent.call()
                }
            } else {
                errorMessage.value = ""
                showToastValue { "密码错误，请重新输入" }
                failedAttempts++
                if (failedAttempts >= 10) {
                    ViewManager.getInstance().currentActivity()?.let {
                        DialogHelper.showTipsDialog(
                            it,
                            "貌似你已经忘记密码，这下只能卸载重装了，别担心，以前的数据还在"
                        )
                    }
                }
            }
        }

    })

    /**
     * Carries no data and is fired only on a match when the screen below is neither missing nor
     * another lock.
     */
    val proceedEvent = SingleLiveEvent<Unit>()
}
