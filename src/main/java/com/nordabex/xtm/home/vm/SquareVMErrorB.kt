package com.nordabex.xtm.home.vm

import p9.ApiException

/**
 * Wraps the exception so its error message can be passed as toast text.
 */
class SquareVMErrorB(private val exception: ApiException) : () -> String {
    override fun invoke(): String = exception.errorMessage()
}
