/*
 * Supplies the fixed toast text shown after a pin succeeds.
 */
package com.nordabex.xtm.home.vm

object PinSuccessText : () -> String {
    override fun invoke(): String = "置顶成功"
}
