/*
 * Supplies the fixed toast text promising fewer posts like this one.
 */
package com.nordabex.xtm.home.vm

object SquareVMLessLikeThis : () -> String {
    override fun invoke(): String = "我们会减少此类瞬间对你的干扰"
}
