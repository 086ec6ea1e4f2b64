/*
 * Wraps an ApiException as a no-argument function that returns its error message.
 */
package com.nordabex.xtm.home.vm

import exception.ApiException

class ErrorMessageSupplier(
    private val e: ApiException
) : () -> String {
    override fun invoke(): String = e.errorMessage()
}
