/*
 * View model for a settings screen with two actions. The theme action shows a bottom dialog, saves
 * the chosen night-mode number in UserStore and signals the change. The account-deletion action
 * runs two confirmation dialogs, then sends a delete request. On success it clears the stored user
 * and restarts the app at the boot page. onCreate fills the mode label from the stored value.
 */
package com.nordabex.xtm.setup.vm

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.settings.UserStore
import app.util2.AppUtils
import app.util3.DialogHelper
import app.util3.showToastById
import app.util3.showToastValue
import title.TitleColor
import title.TitleViewModel
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.UploadSystemNightMode
import com.nordabex.xtm.splash.at.BootPageAt
import command.BindingAction
import command.BindingCommand
import org.greenrobot.eventbus.EventBus
import rx.RxUtils as RxHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import exception.ApiException
import subscriber.BaseSubscriber
import api.ShareService as EditRightDataSource
import api.ShareDataSource as EditRightItemFactory

class SystemSetVM : BaseViewModel() {

    /**
     * Title bar model starting with empty text and white colouring.
     */
    val themeItem =
        TitleViewModel(MutableLiveData(""), null, null, null, TitleColor.White)

    /**
     * Fires the new mode number only when the selection differs from the stored one.
     */
    val nightModeEvent = SingleLiveEvent<Int>()

    /**
     * Label of the current mode, set in onCreate and on each dialog selection.
     */
    val modeText = MutableLiveData<String>()

    val repository = EditRightDataSource(
        EditRightItemFactory()
    )

    //修改主题
    val themeClick = BindingCommand<Unit>(BindingAction {
        ViewManager.instance.currentActivity()?.also { activity ->
            DialogHelper.showBottomAlertDialog(
                activity,
                "日间模式",
                "",
                "夜间模式",
                "取消",
                object : DialogHelper.OnSelectListener {
                    override fun onSelect(str: String) {
                        // The numbers match AppCompatDelegate's constants: -1 is follow system, 2
                        // is night (YES), 1 is day (NO). Any unmatched string falls back to 2.
                        val modeInt = when (str) {
                            "跟随系统" -> -1
                            "夜间模式" -> 2
                            "日间模式" -> 1
                            else -> 2
                        }
                        // The label is updated before the comparison, so it changes even when the
                        // mode does not.
                        modeText.value = str
                        // On a change, the event is posted before UserStore is written, then
                        // nightModeEvent fires.
                        if (modeInt != UserStore.displayMoreStatus) {
                            EventBus.getDefault().post(
                                UploadSystemNightMode()
                            )
                            UserStore.displayMoreStatus = modeInt
                            nightModeEvent.value = modeInt
                        }
                    }
                })
        }
    })

    //注销
    val cancelAccountClick = BindingCommand<Unit>(BindingAction {
        ViewManager.instance.currentActivity()?.also { activity ->
            DialogHelper.showCancelAccountDialog(
                activity,
                object : DialogHelper.OnConfirmListener {
                    override fun onConfirm() {
                        AppUtils.hideKeyboard(activity)
                        // Waits 50 ms after hiding the keyboard, then shows the second prompt on
                        // the main thread.
                        GlobalScope.launch(Dispatchers.IO) {
                            delay(50)
                            withContext(Dispatchers.Main) {
                                DialogHelper.showPromptDialog(
                                    activity, "注销账户",
                                    "用户注销后,真的啥都没了,不需要再考虑一下吗?", "再考虑下", "继续注销",
                                    object : DialogHelper.OnSelectListener {
                                        override fun onSelect(str: String) {
                                            // Only a "right" result proceeds to the delete
                                            // request; any other string does nothing.
                                            if (str == "right") {
                                                cancelAccount()
                                            }
                                        }
                                    })
                            }
                        }
                    }
                })
        }
    })

    fun cancelAccount() {
        // Without a network it shows an error toast and returns before any request is made.
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // The path is built from the stored id, so id 42 gives "user/42". The call is bound to
        // this view model's lifecycle.
        RxHelper.bindLifecycle(repository.deleteUser("user/${UserStore.id}"), this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {

                // Failures only show the server's error message; stored user data is kept.
                override fun onError(exception: ApiException) {
                    showToastValue { exception.errorMessage }
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onComplete() {

                }

                // Order on success: toast, clear user data, open the boot page, fire finishEvent,
                // then close every tracked activity.
                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { "账户已注销" }
                    UserStore.resetUserInfo()
                    startActivity(BootPageAt::class.java)
                    finishEvent.call()
                    ViewManager.instance.finishAllActivity()
                }
            })
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        //日间模式 跟随系统 夜间模式
        when (UserStore.displayMoreStatus) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> modeText.value = "跟随系统"
            AppCompatDelegate.MODE_NIGHT_YES -> modeText.value = "夜间模式"
            AppCompatDelegate.MODE_NIGHT_NO -> modeText.value = "日间模式"
        }
    }
}
