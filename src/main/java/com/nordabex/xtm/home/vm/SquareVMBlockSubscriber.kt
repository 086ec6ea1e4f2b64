/*
 * Handles the reply to a block request. A failure shows a toast with the error message, and a
 * success shows the fixed blocked confirmation.
 */
package com.nordabex.xtm.home.vm

import com.weltatra.www.baselibrary.network.IResponse
import exception.ApiException
import subscriber.BaseSubscriber
import app.util3.showToastValue

class SquareVMBlockSubscriber : BaseSubscriber<IResponse<Unit>>() {
        override fun onError(e: ApiException) {
            showToastValue(value = SquareVMErrorM(e))
        }

        override fun onSuccess(data: IResponse<Unit>) {
            showToastValue(value = SquareVMBlockedUser)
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
