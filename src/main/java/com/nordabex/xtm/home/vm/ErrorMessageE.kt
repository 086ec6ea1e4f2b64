/*
 * Lazily supplies the wrapped ApiException's errorMessage as a String function.
 */
package com.nordabex.xtm.home.vm

import exception.ApiException

internal class ErrorMessageE(
    private val error: ApiException
) : () -> String {
    override fun invoke(): String = error.errorMessage
}
