/*
 * Supplies a fixed toast string as a () -> String value.
 */
package com.nordabex.xtm.home.vm

object ChangeSuccessText : () -> String {
    override fun invoke(): String = "更改成功"
}
