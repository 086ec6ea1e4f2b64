/*
 * Shows the result of a comment report as a toast: report_success on success, or the
 * ApiException's message through ErrorMessageI on failure.
 */
package com.nordabex.xtm.home.vm

import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import exception.ApiException
import subscriber.BaseSubscriber
import app.util3.showToastValue
import app.util3.showToastById

internal class ReportSubscriber : BaseSubscriber<IResponse<Unit>>() {
    override fun onStart() {
        super.onStart()
    }

    override fun onNext(iResponse: IResponse<Unit>) {
        showToastById(R.string.report_success)
    }

    override fun onError(apiE: ApiException) {
        showToastValue(value = ErrorMessageI(apiE))
    }

    override fun onComplete() {
    }
}
