/*
 * Runs the splash screen, which closes itself when it is not at the root of its task. Otherwise a
 * short countdown picks the next screen. startCountdown emits the remaining seconds on the main
 * thread. tick then starts the boot guide when no access token is stored, the password lock when a
 * lock password is set, and the main screen otherwise, and fires finishEvent.
 */
package com.nordabex.xtm.splash.vm

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.splash.at.BootPageAt
import com.nordabex.xtm.splash.at.PrivacyPassLoginAt
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.settings.UserStore

class SplashViewModel(val context: Activity) : BaseViewModel() {
    val countdownSeconds = 2L

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // When another activity already sits below this one in its task, the splash asks its
        // screen to close.
        if (!context.isTaskRoot) {
            finishEvent.call()
        }
    }

    /**
     * Needed because SplashViewModel takes the Activity in its constructor, and every request
     * returns a new SplashViewModel whatever class is asked for.
     */
    class SplashViewModelFactory(val context: Activity) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SplashViewModel(context) as T
        }
    }

    fun startCountdown() {
        // interval fires at once and take(2) keeps ticks 0 and 1, which remainingSeconds maps to 2
        // and 1, so tick navigates on the second value, about one second in.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countdownSeconds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { remainingSeconds(it) }
            .subscribe(object : DisposableObserver<Int>() {
                override fun onNext(increaseTime: Int) {
                    tick(increaseTime)
                }

                override fun onError(throwable: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    private fun remainingSeconds(increaseTime: Long): Int {
        return countdownSeconds.toInt() - increaseTime.toInt()
    }

    private fun tick(increaseTime: Int) {
        if (increaseTime <= 1) {
            val intent = if (TextUtils.isEmpty(UserStore.getAccessToken())) {
                Intent(context, BootPageAt::class.java)
            } else {
                if (UserStore.isPrivacyPassword) {
                    Intent(context, PrivacyPassLoginAt::class.java)
                } else {
                    Intent(context, MainActivity::class.java)
                }
            }
            context.startActivity(intent)
            finishEvent.call()
        }
    }
}
