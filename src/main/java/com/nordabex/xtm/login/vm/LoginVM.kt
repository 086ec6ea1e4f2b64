/*
 * Drives the older login screen. nextCommand validates the typed phone number, requests an SMS
 * code and then opens VerificationCodeAt with the phone and type 0. loginWithWechat builds the
 * WeChat parameter map and hands it to the shared openLogin, and closeCommand only fires
 * closeEvent for the screen to handle. Every request is bound to this view model's lifecycle
 * through RxUtils.bindLifecycle.
 */
package com.nordabex.xtm.login.vm

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import app.util2.AppUtils
import app.util3.ResourceUtils
import app.util3.showToastById
import app.util3.showToastValue
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.login.at.VerificationCodeAt
import command.BindingAction
import command.BindingCommand
import api.ShareDataSource as ApiService
import api.ShareService as AuthRepository
import exception.ApiException
import subscriber.BaseSubscriber
import rx.RxUtils

/**
 * 旧登录页面 ViewModel: phone code or WeChat.
 */
class LoginVM : BaseViewModel() {

    /**
     * This repository is also passed to openLogin, so both login paths use the same instance.
     */
    val repository: AuthRepository = AuthRepository(ApiService())
    /**
     * Two-way bound to the phone field; its value may contain spaces, which nextCommand strips.
     */
    val phone = MediatorLiveData<String>()
    val closeEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    //获取验证码
    val nextCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            // For example, "138 0000 0000" becomes "13800000000"; a null field stays null.
            val value = phone.value?.replace(" ", "")
            // The checks run in order: empty, then format, then network. So only a well-formed
            // number ever reaches sendCode.
            if (value.isNullOrEmpty()) {
                showToastValue { "请输入手机号" }
            } else if (!AppUtils.isPhoneNumber(value)) {
                showToastValue { "手机号格式不正确" }
            } else if (!AppUtils.isNetworkAvailable()) {
                showToastById(R.string.network_error_info)
            } else {
                RxUtils.bindLifecycle(repository.sendCode(value, "YOUR_SMS_APP_KEY"), this@LoginVM)
                    .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                        override fun onSuccess(t: IResponse<Unit>) {
                            showToastValue { ResourceUtils.getString(R.string.verifying_code_sent) }
                            val bundle = Bundle()
                            // VerificationCodeAt receives the stripped number, and type 0 selects
                            // its code-login path.
                            bundle.putString("phone", value)
                            bundle.putInt("type", 0)
                            startActivity(VerificationCodeAt::class.java, bundle)
                        }

                        override fun onFailure(e: ApiException) {
                            showToastValue { e.errorMessage() }
                        }
                    })
            }
        }
    })

    //微信登录
    val closeCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            // This only emits the event; closing is left to whoever observes closeEvent.
            closeEvent.call()
        }
    })

    fun loginWithWechat(otherUniqueKey: String, wxName: String) {
        // Type "2" with empty phone and code selects the WeChat login, with otherUniqueKey
        // identifying the account.
        val parameter = mapOf(
            "other_unique_key" to otherUniqueKey,
            "type" to "2",
            "phone" to "",
            "code" to "",
            "wx_name" to wxName
        )
        // The bundle lambda runs only on a first login, which sends BasicInfoAt type 1 and the
        // WeChat name.
        openLogin(repository, parameter) { Bundle().apply { putInt("type", 1); putString("wxName", wxName) } }
    }
}
