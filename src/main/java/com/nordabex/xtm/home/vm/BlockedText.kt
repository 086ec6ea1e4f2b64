/*
 * Supplies the fixed toast text shown after a block succeeds.
 */
package com.nordabex.xtm.home.vm

object BlockedText : () -> String {
    override fun invoke(): String = "已将Ta拉黑"
}
