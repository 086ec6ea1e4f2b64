/*
 * Returns the fixed modify-success message, which UpdateNameResponseCallback invokes inside its
 * success toast.
 */
package com.nordabex.xtm.home.vm

object ModifySuccessMessageSupplier : () -> String {
    override fun invoke(): String = "瞬间修改成功"
}
