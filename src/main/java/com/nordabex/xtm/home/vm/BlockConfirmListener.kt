/*
 * Handles the block confirm dialog: only the label 确定拉黑 calls vm.sendUserAction with the poster's
 * user_id.
 */
package com.nordabex.xtm.home.vm

import app.util3.DialogHelper

class BlockConfirmListener(private val vm: DetailVM) :
    DialogHelper.OnSelectListener {
    override fun onSelect(option: String) {
        when (option) {
            "确定拉黑" -> {
                // Nothing is sent when no item is loaded or its user_id is null.
                vm.forumItem.value?.let { forumItem ->
                    forumItem.user_id?.let { userId ->
                        vm.sendUserAction(userId)
                    }
                }
            }
        }
    }
}
