/*
 * Supplies the fixed toast text shown after an unpin succeeds.
 */
package com.nordabex.xtm.home.vm

object UnpinSuccessText : () -> String {
    override fun invoke(): String = "取消置顶成功"
}
