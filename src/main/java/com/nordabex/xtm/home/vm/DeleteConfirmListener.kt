/*
 * Calls vm.deleteForum only when the delete confirm label is chosen; any other choice does
 * nothing.
 */
package com.nordabex.xtm.home.vm

import app.util3.DialogHelper

class DeleteConfirmListener(private val vm: DetailVM) :
    DialogHelper.OnSelectListener {
    override fun onSelect(option: String) {
        when (option) {
            "确定删除" -> {
                vm.deleteForum()
            }
        }
    }
}
