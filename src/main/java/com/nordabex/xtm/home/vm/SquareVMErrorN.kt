/*
 * Wraps an ApiException as a function returning its error message for toasts.
 */
package com.nordabex.xtm.home.vm

import exception.ApiException

class SquareVMErrorN(private val exception: ApiException) : () -> String {
    override fun invoke(): String = exception.errorMessage()
}
