/*
 * Blocks a user from a dialog choice. Only the exact label "确定拉黑" calls addBlackList with the
 * item's user_id, and any other string is ignored.
 */
package com.nordabex.xtm.home.vm

import com.nordabex.xtm.bean.ForumItemVO
import app.util3.DialogHelper

class SquareVMBlockUserListener(
    private val vm: SquareVM,
    private val vo: ForumItemVO
) : DialogHelper.OnSelectListener {
    override fun onSelect(str: String) {
        if (str == "确定拉黑") {
            vm.addBlackList(vo.user_id)
        }
    }
}
