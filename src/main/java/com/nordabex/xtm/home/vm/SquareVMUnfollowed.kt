/*
 * Supplies the fixed unfollow toast text as a string function.
 */
package com.nordabex.xtm.home.vm

object SquareVMUnfollowed : () -> String {
    override fun invoke(): String = "取消关注"
}
