/*
 * Deletes a post only when the dialog returns exactly "确定删除". It passes the item id and its list
 * position to deleteForum, and other choices do nothing.
 */
package com.nordabex.xtm.home.vm

import com.nordabex.xtm.bean.ForumItemVO
import app.util3.DialogHelper

class SquareVMDeleteListener(
    private val vm: SquareVM,
    private val vo: ForumItemVO,
    private val position: Int
) : DialogHelper.OnSelectListener {
    override fun onSelect(str: String) {
        if (str == "确定删除") {
            vm.deleteForum(vo.id, position)
        }
    }
}
