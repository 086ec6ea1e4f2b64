/*
 * Supplies a fixed toast string as a () -> String value.
 */
package com.nordabex.xtm.home.vm

object UnfollowText: () -> String {
    override fun invoke(): String = "取消关注"
}
