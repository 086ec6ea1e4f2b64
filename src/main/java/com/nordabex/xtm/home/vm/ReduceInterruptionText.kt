/*
 * Supplies the fixed toast text shown after a reduce-interruption request succeeds.
 */
package com.nordabex.xtm.home.vm

object ReduceInterruptionText : () -> String {
    override fun invoke(): String = "我们会减少此类瞬间对你的干扰"
}
