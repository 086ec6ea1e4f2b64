/*
 * Backs the verification-code screen for one phone number given at construction. sendCodeCommand
 * requests another SMS and fires codeSentEvent for the screen's countdown. verifyCode logs in
 * through the shared openLogin with type "1". updateUserPhone submits a new number with its code
 * to the user record, posts UpdateEvent(4) and closes the screen on success. Each request checks
 * the network first and is bound to this view model's lifecycle.
 */
package com.nordabex.xtm.login.vm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.settings.UserStore
import app.util2.AppUtils
import app.util3.ResourceUtils
import app.util3.showToastById
import app.util3.showToastValue
import title.TitleColor
import title.TitleViewModel
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.UpdateEvent
import command.BindingAction
import command.BindingCommand
import api.ShareDataSource as ApiService
import api.ShareService as AuthRepository
import exception.ApiException
import org.greenrobot.eventbus.EventBus
import subscriber.BaseSubscriber
import rx.RxUtils

/**
 * 验证码页面 ViewModel: resends the code, logs in with it (type 0) or changes the phone (type 1).
 */
class VerificationCodeVM(val phone: String) : BaseViewModel() {

    val repository: AuthRepository = AuthRepository(ApiService())
    /**
     * Holds the code button's text in its LiveData, starting empty, with TitleColor.White.
     */
    val codeButtonState: TitleViewModel = TitleViewModel(MutableLiveData(""), null, null, null, TitleColor.White)

    /** Each resent code restarts the countdown on the screen. */
    val codeSentEvent = SingleLiveEvent<Unit>()

    /**
     * Needed because the view model takes the phone as a constructor argument, which
     * ViewModelProvider cannot supply by itself.
     */
    class VerificationCodeVMFactory(val phone: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast assumes this factory is asked only for VerificationCodeVM.
            return VerificationCodeVM(phone) as T
        }
    }

    //重新发送验证码
    val sendCodeCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            if (!AppUtils.isNetworkAvailable()) {
                showToastById(R.string.network_error_info)
                return
            }
            // Sends the code to the phone given at construction, not to any newly typed number.
            RxUtils.bindLifecycle(repository.sendCode(phone, "YOUR_SMS_APP_KEY"), this@VerificationCodeVM)
                .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                    override fun onSuccess(t: IResponse<Unit>) {
                        showToastValue { ResourceUtils.getString(R.string.verifying_code_sent) }
                        // This fires only on success, so a failed request does not restart the
                        // countdown.
                        codeSentEvent.call()
                    }

                    override fun onFailure(e: ApiException) {
                        showToastValue { e.errorMessage() }
                    }
                })
        }
    })

    /** 验证码登录 */
    fun verifyCode(code: String) {
        // Type "1" with phone and code selects the phone-code login; the WeChat fields stay empty.
        val parameter = mapOf(
            "other_unique_key" to "",
            "type" to "1",
            "phone" to phone,
            "code" to code,
            "wx_name" to ""
        )
        // A first login opens BasicInfoAt with type 0, without a WeChat name.
        openLogin(repository, parameter) { Bundle().apply { putInt("type", 0) } }
    }

    /** 更换手机号 edit_type 1 */
    fun updateUserPhone(editType: String, phone: String, code: String) {
        // The phone parameter here is the new number and shadows the class property.
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val map = mapOf(
            "edit_type" to editType,
            "phone" to phone,
            "code" to code
        )
        // The path is built from the stored user id, so a user must be logged in before this call.
        RxUtils.bindLifecycle(repository.updateUserInfo("user/" + UserStore.getId(), map), this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onSuccess(t: IResponse<Unit>) {
                    // The user info screen reloads on UpdateEvent 4.
                    EventBus.getDefault().post(UpdateEvent(4))
                    // The screen closes only on success; a failure leaves it open with a toast.
                    finishEvent.call()
                }

                override fun onFailure(e: ApiException) {
                    showToastValue { e.errorMessage() }
                }
            })
    }
}
