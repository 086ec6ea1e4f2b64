/*
 * Supplies the fixed follow-succeeded toast text as a string function.
 */
package com.nordabex.xtm.home.vm

object SquareVMFollowSuccess : () -> String {
    override fun invoke(): String = "关注成功"
}
