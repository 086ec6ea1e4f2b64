/*
 * Reports the result of a report request to the user: an error toasts the exception's message and
 * success toasts report_success. onComplete does nothing, and onStart only calls the base class.
 */
package com.nordabex.xtm.home.vm

import app.util3.showToastById
import app.util3.showToastValue
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import exception.ApiException
import subscriber.BaseSubscriber

class ReportResponseObserver : BaseSubscriber<IResponse<Unit>>() {

    override fun onError(e: ApiException) {
        showToastValue { e.message }
    }

    override fun onNext(data: IResponse<Unit>) {
        showToastById(R.string.report_success)
    }

    override fun onComplete() {
    }


    override fun onStart() {
        super.onStart()
    }

}
