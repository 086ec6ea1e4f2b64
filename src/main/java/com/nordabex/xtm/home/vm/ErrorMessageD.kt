/*
 * Lazily supplies the wrapped ApiException's errorMessage as a String function.
 */
package com.nordabex.xtm.home.vm

import exception.ApiException

internal class ErrorMessageD(
    private val error: ApiException
) : () -> String {
    override fun invoke(): String = error.errorMessage
}
