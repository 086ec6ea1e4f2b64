/*
 * Returns the wrapped ApiException's errorMessage each time it is invoked.
 */
package com.nordabex.xtm.home.vm

import exception.ApiException

class ErrorTextSupplierR(private val exception: ApiException) : () -> String {
    override fun invoke(): String = exception.errorMessage()
}
