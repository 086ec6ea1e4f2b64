/*
 * Returns the same fixed message each time it is called: image editing is not supported yet.
 */
package com.nordabex.xtm.home.vm

object ImageEditDisabledMessageSupplier : () -> String {
    override fun invoke(): String = "图片暂不支持编辑修改"
}
