/*
 * Drives the login entry screen: an agreement toggle, a close action, a jump to phone login, and
 * login through loginByWx. agreed records whether the user accepted the agreement, and
 * protocolIcon mirrors it as a drawable id. loginCommand and phoneLoginCommand proceed only when
 * agreed is true; otherwise they show the agreement dialog on the current activity, whose confirm
 * sets agreed but does not continue the action, so the user must tap again. loginByWx sends the
 * login request, stores the returned token and open_id in UserStore, then opens BasicInfoAt or
 * MainActivity depending on first_type and finishes this screen.
 */
package com.nordabex.xtm.login.vm

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.settings.UserStore
import app.util2.AppUtils
import app.util3.DialogHelper
import app.util3.showToastById
import app.util3.showToastValue
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.LoginVO
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.login.at.BasicInfoAt
import com.nordabex.xtm.login.at.PhoneLoginAt
import command.BindingAction
import command.BindingCommand
import api.ShareDataSource as ApiService
import api.ShareService as AuthRepository
import exception.ApiException
import subscriber.BaseSubscriber
import rx.RxUtils

class LoginNewVM : BaseViewModel() {

    val repository: AuthRepository = AuthRepository(ApiService())
    val tipText = MediatorLiveData<String>()
    val closeEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Drawable id for the agreement checkbox; it stays unset until onCreate puts in the unselected
     * icon.
     */
    val protocolIcon = MutableLiveData<Int>()
    /**
     * Starts false for every new VM, so agreement must be given again each time this screen's VM
     * is created.
     */
    private var agreed = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        protocolIcon.value = R.drawable.ic_protocol_unselect
    }

    /**
     * Only emits closeEvent when agreed; otherwise it asks for agreement first.
     */
    val loginCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            //关闭界面
            if (agreed) {
                closeEvent.call()
            } else {
                // When no activity is current, no dialog appears and the tap has no effect.
                val activity: Activity?= ViewManager.instance.currentActivity()
                if (activity != null) {
                    DialogHelper.showAgreementTextDialog(activity, object : DialogHelper.OnConfirmListener {
                        override fun onConfirm() {
                            // Confirming marks agreement and updates the icon but does not emit
                            // closeEvent, so a second tap is needed to close.
                            agreed = true
                            protocolIcon.value = R.drawable.ic_protocol_selected
                        }
                    })
                }
            }
        }
    })

    /**
     * Each call flips agreed and keeps protocolIcon in step, so the icon always matches the flag.
     */
    val protocolCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            //状态切换

            if (agreed) {
                agreed = false
                protocolIcon.value = R.drawable.ic_protocol_unselect
            } else {
                agreed = true
                protocolIcon.value = R.drawable.ic_protocol_selected
            }
        }
    })


    //跳转到手机登录
    val phoneLoginCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            // Same gate as loginCommand: PhoneLoginAt opens only after agreement, and confirming
            // the dialog does not open it by itself.
            if (agreed) {
                startActivity(PhoneLoginAt::class.java)
            } else {
                val activity: Activity?= ViewManager.instance.currentActivity()
                if (activity != null) {
                    DialogHelper.showAgreementTextDialog(activity, object : DialogHelper.OnConfirmListener {
                        override fun onConfirm() {
                            agreed = true
                            protocolIcon.value = R.drawable.ic_protocol_selected
                        }
                    })
                }
            }
        }
    })

    fun loginByWx(otherUniqueKey: String,wxName:String) {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // Sent with type "2" and empty phone and code; only other_unique_key and wx_name carry the
        // caller's values.
        val parameter = mapOf(
            "other_unique_key" to otherUniqueKey,
            "type" to "2",
            "phone" to "",
            "code" to "",
            "wx_name" to "$wxName"
        )

        RxUtils.bindLifecycle(repository.login(parameter), this)
            .subscribe(object : BaseSubscriber<IResponse<LoginVO>>() {
                override fun onSuccess(t: IResponse<LoginVO>) {
                    loadingEvent.value = false
                    val data = t.data

                    // Token and open_id are stored before any screen is started; if data is null,
                    // nulls are stored.
                    UserStore.setAccessToken(data?.token)
                    UserStore.setId(data?.open_id)

                    // The !! throws if data or first_type is null; true opens BasicInfoAt with
                    // type 1 and the name, false opens MainActivity.
                    if (data?.first_type!!) {
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString("wxName",wxName)
                        startActivity(BasicInfoAt::class.java, bundle)
                    } else {
                        startActivity(MainActivity::class.java)
                    }
                    // Runs after either start, so this screen is finished whichever path was
                    // taken.
                    finishEvent.call()
                }

                override fun onFailure(e: ApiException) {
                    loadingEvent.value = false
                    // On failure no screen is started and this screen stays open, so the user can
                    // retry.
                    showToastValue { e.errorMessage() }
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
