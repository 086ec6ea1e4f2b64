/*
 * Returns the same fixed message each time: view permission does not support editing yet.
 */
package com.nordabex.xtm.home.vm

object ViewOnlyMessageSupplier : () -> String {
    override fun invoke(): String = "查看权限暂不支持编辑修改"
}
