/*
 * Backs the about page: the version label is built once from AppUtils.getAppVersionName(), so
 * "1.2.0" becomes "V1.2.0" and a null name leaves just "V". Each contact row binds to a
 * BindingCommand that passes one companion constant and its toast text to copy(). The phone row
 * dials PHONE instead. Both paths use ViewManager's current activity, so a click made while its
 * stack is empty does nothing.
 */
package com.nordabex.xtm.setup.vm

import androidx.lifecycle.MutableLiveData
import app.util2.AppUtils as PhoneUtils
import app.util3.AppUtils
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import command.BindingCommand
import title.TitleColor
import title.TitleViewModel

/**
 * 关于我们：版本信息，联系方式一行点击复制（电话拨号）
 */
class AboutUserVM : BaseViewModel() {

    val titleViewModel = TitleViewModel(MutableLiveData("关于我们"), null, null, null, TitleColor.White)

    /** 版本 */
    val text = MutableLiveData("V" + AppUtils.getAppVersionName().orEmpty())

    val emailClick = BindingCommand<Unit> { copy(EMAIL, "邮箱已复制") }
    val mailBoxClick = BindingCommand<Unit> { copy(EMAIL, "邮箱已复制") }
    val addressClick = BindingCommand<Unit> { copy(ADDRESS, "地址已复制") }
    val qqClick = BindingCommand<Unit> { copy(QQ, "QQ号已复制") }
    /**
     * Only this row passes openWeChat = true to AppUtils.copyText.
     */
    val wechatClick = BindingCommand<Unit> { copy(WECHAT, "微信号已复制，即将打开微信", true) }
    val phoneClick = BindingCommand<Unit> {
        ViewManager.instance.currentActivity()?.let { PhoneUtils.dial(it, PHONE) }
    }

    private fun copy(value: String, toast: String, openWeChat: Boolean = false) {
        ViewManager.instance.currentActivity()?.let { AppUtils.copyText(it, value, toast, openWeChat) }
    }

    companion object {
        // Placeholder contact details.
        const val EMAIL = "feedback@app.example"
        const val ADDRESS = "app.example"
        const val QQ = "10000"
        const val WECHAT = "xtm_app_example"
        const val PHONE = "10000"
    }
}
