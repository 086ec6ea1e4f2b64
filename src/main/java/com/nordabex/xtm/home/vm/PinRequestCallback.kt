/*
 * Handles the response to a pin or unpin request for the vm's item. A confirmed success toasts
 * according to pinType, writes pinType into forumItem and calls notifyChange on it. A failure
 * toasts PinErrorTextSupplier's text.
 */
package com.nordabex.xtm.home.vm

import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.bean.ForumItemVO
import exception.ApiException
import subscriber.BaseSubscriber
import app.util3.showToastValue

class PinRequestCallback(private val pinType: Int, private val vm: DetailVM) :
    BaseSubscriber<IResponse<Unit>>() {

    override fun onStart() {
        super.onStart()
    }

    override fun onComplete() {
    }

    override fun onFailure(exception: ApiException) {
        showToastValue(value = PinErrorTextSupplier(exception))
    }

    override fun onSuccess(data: IResponse<Unit>) {
        // Both the success flag and a msg of exactly "SUCCESS" are required; otherwise there is no
        // toast and no state change.
        if (data.success && data.msg == "SUCCESS") {
            // 1 = pinned, 2 = unpinned
            when (pinType) {
                1 -> showToastValue(value = PinSuccessText)
                2 -> showToastValue(value = UnpinSuccessText)
            }
            // Writing back the sent type makes the next menu tap toggle the other way.
            vm.forumItem.value?.pin_type = pinType
            vm.forumItem.value!!.notifyChange()
        }
    }


}
