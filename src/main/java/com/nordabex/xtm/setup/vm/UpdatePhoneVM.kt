/*
 * Lets the user replace the phone number given to the constructor, which the factory supplies.
 * onCreate builds a hint showing that number formatted. nextCommand checks the typed number, then
 * requestCode asks the repository to send a code. On success it opens VerificationCodeAt with the
 * number and type 1, then finishes this screen.
 */
package com.nordabex.xtm.setup.vm

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import title.TitleColor
import title.TitleViewModel
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.login.at.VerificationCodeAt
import command.BindingCommand
import rx.RxUtils as ApiRequest
import api.ShareDataSource as RemoteSource
import api.ShareService as UserRepository
import exception.ApiException
import subscriber.BaseSubscriber
import app.util2.AppUtils
import app.util3.FormatUtils
import app.util3.ResourceUtils
import app.util3.showToastById
import app.util3.showToastValue

class UpdatePhoneVM(val phone: String) : BaseViewModel() {
    /**
     * Each instance builds its own repository over a new remote source.
     */
    val repository = UserRepository(RemoteSource())

    val phoneInput =
        TitleViewModel(MutableLiveData(""), null, null, null, TitleColor.White)
    val hintText = MutableLiveData<String>()
    val phoneText = MutableLiveData<String>()

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        // The hint is built once, when the lifecycle owner is created.
        hintText.value = "你目前的手机号是 +86 ${
            FormatUtils.formatPhone(
                phone
            )
        }，是否要更换为"
    }
    val nextCommand = BindingCommand<Unit> {
        // The length counts raw input with spaces, which are stripped only when sending; for
        // example "138 0000 0000" has 13 characters and passes, but "13800000000" has 11 and is
        // rejected.
        if (phoneText.value.isNullOrEmpty()||phoneText.value!!.length!=13){
            showToastValue {"请输入手机号"}
            return@BindingCommand
        }
        requestCode()
    }
    /**
     * 获取code
     */
    fun requestCode() {
        // With no network, a toast is shown and no request is made.
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }

        // The request goes through RxUtils.bindLifecycle with this view-model. The number is sent
        // with spaces removed, so "138 0000 0000" becomes "13800000000".
        ApiRequest.bindLifecycle(
            repository.sendCode(
                phoneText.value!!.toString().trim().replace(" ", ""),
                "YOUR_API_KEY",
            ),
            this
        )
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onStart() {
                    super.onStart()
                }

                override fun onComplete() {

                }

                // On failure the server's message is shown and the user stays on this screen.
                override fun onError(e: ApiException) {
                    showToastValue { e.errorMessage }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { ResourceUtils.getString(R.string.verifying_code_sent) }
                    val bundle = Bundle()
                    // The number is normalized the same way as in the request, so the next screen
                    // receives the number the code was sent to.
                    bundle.putString("phone", phoneText.value!!.toString().trim().replace(" ", ""))
                    bundle.putInt("type", 1)
                    startActivity(VerificationCodeAt::class.java,bundle)
                    // This screen is finished after the next one starts, so going back skips it.
                    finishEvent.call()
                }
            })
    }
    /**
     * The factory is needed because the constructor takes the current phone.
     */
    class UpdatePhoneVMFactory(val phone: String):ViewModelProvider.Factory{
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast ignores modelClass and always returns an UpdatePhoneVM.
            return UpdatePhoneVM(phone) as T
        }
    }
}
