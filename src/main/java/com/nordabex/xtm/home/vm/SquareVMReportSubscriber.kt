/*
 * Handles the reply to a report request. A failure toasts the error message, and a success shows
 * the report-success string resource.
 */
package com.nordabex.xtm.home.vm

import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import exception.ApiException
import subscriber.BaseSubscriber
import app.util3.showToastById
import app.util3.showToastValue

class SquareVMReportSubscriber : BaseSubscriber<IResponse<Unit>>() {
        override fun onError(e: ApiException) {
            showToastValue(value = SquareVMErrorO(e))
        }

        override fun onSuccess(data: IResponse<Unit>) {
            // Success uses a string resource rather than a fixed-text object.
            showToastById(R.string.report_success)
        }

        /**
         * Completion needs no cleanup, and onStart only defers to the base subscriber.
         */
        override fun onComplete() {
        }

        override fun onStart() {
            super.onStart()
        }
    }
