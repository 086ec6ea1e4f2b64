/*
 * Holds the login step shared by the phone-code and WeChat view models. Each caller builds its own
 * parameter map and the bundle for a first login, and this extension on BaseViewModel performs the
 * request and the navigation. Because it uses the receiver's startActivity, finishEvent and
 * lifecycle binding, whichever screen observes that view model is the one that navigates and
 * closes.
 */
package com.nordabex.xtm.login.vm

import android.os.Bundle
import app.settings.UserStore
import app.util2.AppUtils
import app.util3.showToastById
import app.util3.showToastValue
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.LoginVO
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.login.at.BasicInfoAt
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.network.IResponse
import exception.ApiException
import rx.RxUtils
import subscriber.BaseSubscriber
import api.ShareService as AuthRepository

/**
 * Logs in with [parameter] (authentication/openLogin) when the network is there, stores the token and id,
 * and goes on to the basic info page with [basicInfo] on a first login, otherwise to the main screen;
 * then the screen finishes. A failure is shown as a toast.
 */
internal fun BaseViewModel.openLogin(repository: AuthRepository, parameter: Map<String, String>, basicInfo: () -> Bundle) {
    // With no network, no request is made and the screen stays open.
    if (!AppUtils.isNetworkAvailable()) {
        showToastById(R.string.network_error_info)
        return
    }
    RxUtils.bindLifecycle(repository.login(parameter), this)
        .subscribe(object : BaseSubscriber<IResponse<LoginVO>>() {
            override fun onSuccess(t: IResponse<LoginVO>) {
                val data = t.data
                // Both values are written before navigating, so the next screen already sees the
                // stored token and id.
                UserStore.setAccessToken(data?.token)
                UserStore.setId(data?.open_id)
                // A first login goes on to the basic info page, otherwise to the main screen.
                if (data?.first_type == true) {
                    // basicInfo is invoked only here, so its bundle is built just for a first
                    // login.
                    startActivity(BasicInfoAt::class.java, basicInfo())
                } else {
                    startActivity(MainActivity::class.java)
                }
                // Runs after either startActivity, so the login screen closes once the next one is
                // launched.
                finishEvent.call()
            }

            // On failure, finishEvent is not sent and the user stays on the screen to retry.
            override fun onFailure(e: ApiException) {
                showToastValue { e.errorMessage() }
            }
        })
}
