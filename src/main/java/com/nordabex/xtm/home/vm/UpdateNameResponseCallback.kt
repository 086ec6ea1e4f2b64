/*
 * Subscribes to a response with an empty body and drives PublishInsVM's loading flag. The flag is
 * set true in onStart and cleared in onError, onSuccess and onComplete. Only success saves the
 * edited content, shows a toast, posts an UpdateEvent, stores the privacy type and fires
 * finishEvent.
 */
package com.nordabex.xtm.home.vm

import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.XtmApp
import com.nordabex.xtm.bean.UpdateEvent
import app.settings.UserStore
import org.greenrobot.eventbus.EventBus
import exception.ApiException
import subscriber.BaseSubscriber
import app.util3.showToastValue

/**
 * 功能：
 *  处理更新用户信息接口的响应回调。
 * 实现：
 *  成功时更新全局用户信息，失败或完成时更新loading状态、显示提示。
 */
class UpdateNameResponseCallback(
    private val vm: PublishInsVM
) : BaseSubscriber<IResponse<Unit>>() {

    override fun onError(e: ApiException) {
        // 出错时，更新UI状态并提示错误信息
        vm.loadingEvent.value = false
        showToastValue { e.errorMessage() }
    }

    override fun onSuccess(response: IResponse<Unit>) {
        // 更新本地用户信息、提示成功、发出更新事件、更新用户隐私类型
        XtmApp.editContent = vm.contentText.value!!
        vm.loadingEvent.value = (false)
        // Calling ModifySuccessMessageSupplier() invokes the object, so the lambda returns the
        // message string itself.
        showToastValue { ModifySuccessMessageSupplier() }
        EventBus.getDefault().post(UpdateEvent(1, true))
        UserStore.setPrivacyType(vm.privacy)
        // 通知外部完成操作
        vm.finishEvent.call()
    }

    override fun onStart() {
        // 在开始时，将loading状态设为true
        super.onStart()
        vm.loadingEvent.value = (true)
    }

    override fun onComplete() {
        // 完成时，将loading状态设为false
        vm.loadingEvent.value = (false)
    }
}
