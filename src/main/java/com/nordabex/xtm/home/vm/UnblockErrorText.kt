/*
 * Wraps an ApiException as a function returning the result of its errorMessage() call.
 */
package com.nordabex.xtm.home.vm

import exception.ApiException

class UnblockErrorText(private val e: ApiException) : () -> String {
    override fun invoke(): String = e.errorMessage()
}
