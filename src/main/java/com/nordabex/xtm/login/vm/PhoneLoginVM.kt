/*
 * Collects a phone number, checks it, and asks the server to send a verification code, then opens
 * VerificationCodeAt with the number. submitCommand rejects a null or empty value or one whose
 * length is not 13, then anything AppUtils.isPhoneNumber refuses, and only then calls requestCode.
 * requestCode strips spaces from the number both for the request and for the bundle passed on,
 * with type 0.
 */
package com.nordabex.xtm.login.vm

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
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
import com.nordabex.xtm.login.at.VerificationCodeAt
import command.BindingAction
import command.BindingCommand
import api.ShareDataSource as ApiService
import api.ShareService as AuthRepository
import exception.ApiException
import subscriber.BaseSubscriber
import rx.RxUtils

class PhoneLoginVM : BaseViewModel() {

    val repository: AuthRepository = AuthRepository(ApiService())

    // UI states
    val phone = MediatorLiveData<String>()
    val phoneInput: TitleViewModel = TitleViewModel(MutableLiveData(""), null, null, null, TitleColor.White)
    val toastEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    val submitCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            val phone = phone.value
            // Length 13 is checked on the raw value, before requestCode strips its spaces.
            if (phone.isNullOrEmpty() || phone.length != 13) {
                showToastValue {"请输入手机号"}
            } else if (!AppUtils.isPhoneNumber(phone)){
                showToastValue {"手机号格式不正确"}
            } else {
                requestCode()
            }
        }
    })

    fun requestCode() {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }

        // phone.value!! throws if requestCode runs with no phone set; calls through submitCommand
        // always have a non-empty value.
        RxUtils.bindLifecycle(
            repository.sendCode(phone.value!!.trim().replace(" ",""), "YOUR_SMS_APP_KEY"), this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onSuccess(response: IResponse<Unit>) {
                    loadingEvent.value = false
                    showToastValue {ResourceUtils.getString(R.string.verifying_code_sent) }

                    val bundle = Bundle()
                    // Passes on the same space-free number the request used, so the next screen
                    // gets the number the code was sent to.
                    bundle.putString("phone", phone.value!!.trim().replace(" ",""))
                    bundle.putInt("type", 0)
                    startActivity(VerificationCodeAt::class.java, bundle)
                }

                override fun onFailure(e: ApiException) {
                    loadingEvent.value = false
                    // On failure VerificationCodeAt is not opened, so the user stays here to
                    // correct the number or retry.
                    showToastValue{e.errorMessage()}
                }

                override fun onComplete() {
                    loadingEvent.value = false
                }

                override fun onStart() {
                    super.onStart()
                    loadingEvent.value = false
                }
            })
    }
}
