/*
 * Handles the result of a block request: an error toasts the exception's message, a successful
 * response toasts a fixed confirmation text, and completion does nothing.
 */
package com.nordabex.xtm.home.vm

import app.util3.showToastValue
import com.weltatra.www.baselibrary.network.IResponse
import exception.ApiException
import subscriber.BaseSubscriber

class BlockResponseObserver : BaseSubscriber<IResponse<Unit>>() {

    override fun onError(e: ApiException) {
        showToastValue { e.message }
    }

    override fun onNext(data: IResponse<Unit>) {
        showToastValue { "已将Ta拉黑" }
    }

    override fun onComplete() {
    }


    override fun onStart() {
        super.onStart()

    }

}
