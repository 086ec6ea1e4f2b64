/*
 * Maps a dialog label to a privacy code and calls updatePrivacy with the item id and position.
 * Public read-only sends "2", fully public sends "1" and fully private sends "3", while unknown
 * labels are ignored.
 */
package com.nordabex.xtm.home.vm

import com.nordabex.xtm.bean.ForumItemVO
import app.util3.DialogHelper

class SquareVMPrivacyListener(
    private val vm: SquareVM,
    private val vo: ForumItemVO,
    private val position: Int
) : DialogHelper.OnSelectListener {
    override fun onSelect(str: String) {
        when (str) {
            "设为公开只读" -> vm.updatePrivacy("2", vo.id, position)
            "设为完全公开" -> vm.updatePrivacy("1", vo.id, position)
            "设为完全私密" -> vm.updatePrivacy("3", vo.id, position)
        }
    }
}
