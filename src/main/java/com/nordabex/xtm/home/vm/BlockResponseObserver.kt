package com.nordabex.xtm.home.vm

import app.util3.showToastValue
import com.weltatra.www.baselibrary.network.IResponse
import exception.ApiException
import kotlin.Unit as l2_2
import subscriber.BaseSubscriber

/**
 * Each emitted response shows a fixed block confirmation toast. An ApiException shows its own
 * message instead.
 */
class BlockResponseObserver : BaseSubscriber<IResponse<l2_2>>() {

    override fun onError(e: ApiException) {
        showToastValue { e.message }
    }

    override fun onNext(data: IResponse<l2_2>) {
        showToastValue { "已将Ta拉黑" }
    }

    override fun onComplete() {
    }


    override fun onStart() {
        super.onStart()

    }

}
