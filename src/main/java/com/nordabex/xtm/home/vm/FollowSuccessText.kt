/*
 * Supplies a fixed toast string shown after a follow succeeds.
 */
package com.nordabex.xtm.home.vm

object FollowSuccessText: () -> String {
    override fun invoke(): String = "关注成功"
}
