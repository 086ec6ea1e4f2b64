/*
 * Supplies a failed pin request's errorMessage as toast text.
 */
package com.nordabex.xtm.home.vm

import exception.ApiException

class PinErrorTextSupplier(private val exception: ApiException) : () -> String {
    override fun invoke(): String = exception.errorMessage()
}
