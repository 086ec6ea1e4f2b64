/*
 * Toasts the result of a reduce-interruption request: ErrorTextSupplierO's text on failure,
 * ReduceInterruptionText on success.
 */
package com.nordabex.xtm.home.vm

import com.weltatra.www.baselibrary.network.IResponse
import exception.ApiException
import subscriber.BaseSubscriber
import app.util3.showToastValue

class ReduceInterruptionCallback : BaseSubscriber<IResponse<Unit>>() {

    override fun onStart() {
        super.onStart()
    }

    override fun onComplete() {
    }

    override fun onFailure(exception: ApiException) {
        showToastValue(value = ErrorTextSupplierO(exception))
    }

    /**
     * Any success response shows the toast; the response body is not inspected.
     */
    override fun onSuccess(data: IResponse<Unit>) {
        showToastValue(value = ReduceInterruptionText)
    }


}
