/*
 * Applies a dialog selection to PublishInsVM: the selected string becomes privacy, and then
 * updatePrivacyLabel receives that same string.
 */
package com.nordabex.xtm.home.vm

import app.util3.DialogHelper

/**
 * 功能：
 *  处理选择后的回调逻辑。
 * 实现：
 *  选择后更新VM中的privacy数值，并更新其显示文本。
 */
class PathSelectCallback(
    private val vm: PublishInsVM
) : DialogHelper.OnSelectListener {

    /**
     * 当用户选择时，更新VM中的privacy并同步显示
     */
    override fun onSelect(str: String) {
        vm.privacy = str
        vm.updatePrivacyLabel(str)
    }
}
