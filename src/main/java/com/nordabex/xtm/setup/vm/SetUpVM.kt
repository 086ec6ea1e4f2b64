/*
 * Backs a settings screen with commands that open the user-info, about and system-settings
 * screens, signal logout, and clear the stored user before returning to the boot page. It also
 * opens a WeChat reward dialog with an API handle built in onCreate, keeps that dialog, and closes
 * it when a successful pay result arrives over EventBus. Registering in onCreate must be paired
 * with unregistering in onDestroy.
 */
package com.nordabex.xtm.setup.vm

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import app.settings.UserStore
import app.util3.DialogHelper
import app.util3.showToastValue
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.WxPayVO
import com.nordabex.xtm.setup.at.AboutUserAt
import com.nordabex.xtm.setup.at.SystemSetAt
import com.nordabex.xtm.setup.at.UserInfoAt
import com.nordabex.xtm.splash.at.BootPageAt
import command.BindingCommand
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetUpVM : BaseViewModel() {
    private var dialog: Dialog? = null
    private var wxApi: IWXAPI? = null

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        // Registration lets onWxPayEvent receive posted WxPayVO results; onDestroy undoes it.
        EventBus.getDefault().register(this)
        val activity = ViewManager.getInstance().currentActivity()
        if (activity != null) {
            // If no activity is current, wxApi stays null and is passed to the reward dialog as
            // null.
            wxApi = WXAPIFactory.createWXAPI(activity, activity.resources.getString(R.string.wechat_id))
        }

    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        // The dialog is cancelled and its reference dropped only while it is still showing.
        dialog?.run {
            if (isShowing) {
                dialog?.cancel()
                dialog = null
            }
        }
        EventBus.getDefault().unregister(this)
    }
    /**
     * MAIN delivery runs the dialog cancel and the toast on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(wxPayVO: WxPayVO){

        // Only errCode 0 counts as success; any other code leaves the dialog open with no message.
        if (wxPayVO.errCode==0){
            dialog?.run {
                if (isShowing) {
                    dialog?.cancel()
                    dialog = null
                }
            }
            showToastValue { "感谢你的支持，十分感谢" }
        }
    }
    /**
     * One-shot signal; logoutCommand only fires it, and the observing view decides what logout
     * does.
     */
    val logoutEvent = SingleLiveEvent<Unit>()
    val userInfoCommand = BindingCommand<Unit> { startActivity(UserInfoAt::class.java) }
    val wxAction = BindingCommand<Unit>{
        val activity = ViewManager.getInstance().currentActivity()
        if (activity != null) {
            // The dialog is stored so that onWxPayEvent and onDestroy can close it later.
            dialog = DialogHelper.showRewardDialog(activity,this,wxApi)
        }

    }


    val logoutCommand = BindingCommand<Unit> { logoutEvent.call() }
    val aboutCommand = BindingCommand<Unit> { startActivity(AboutUserAt::class.java) }
    val systemSetCommand = BindingCommand<Unit> { startActivity(SystemSetAt::class.java) }
    val exitCommand = BindingCommand<Unit> {
        // Stored user data is cleared before navigating, then this screen and all tracked
        // activities are finished.
        UserStore.resetUserInfo()
        startActivity(BootPageAt::class.java)
        finishEvent.call()
        ViewManager.getInstance().finishAllActivity()
    }
}
