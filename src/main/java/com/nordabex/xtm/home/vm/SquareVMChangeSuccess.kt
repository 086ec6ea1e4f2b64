/*
 * Supplies the fixed "change succeeded" toast text as a string function.
 */
package com.nordabex.xtm.home.vm

object SquareVMChangeSuccess : () -> String {
    override fun invoke(): String = "更改成功"
}
