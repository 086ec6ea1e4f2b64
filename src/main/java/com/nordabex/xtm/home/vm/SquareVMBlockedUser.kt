/*
 * Supplies the fixed toast text shown after a user is blocked.
 */
package com.nordabex.xtm.home.vm

object SquareVMBlockedUser : () -> String {
    override fun invoke(): String = "已将Ta拉黑"
}
