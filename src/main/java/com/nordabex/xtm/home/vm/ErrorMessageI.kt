/*
 * Lazily supplies an ApiException's errorMessage; ReportSubscriber passes it to showToastValue.
 */
package com.nordabex.xtm.home.vm

import exception.ApiException

internal class ErrorMessageI(
    private val error: ApiException
) : () -> String {
    override fun invoke(): String = error.errorMessage
}
