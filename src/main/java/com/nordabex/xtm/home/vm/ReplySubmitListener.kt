package com.nordabex.xtm.home.vm

import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ft.IdeaDialogFt
import jg.c_2

/**
 * Action 0 posts UpdateEvents 2 then 3, clears the draft and reloads page 1. Action 1 keeps the
 * draft.
 */
class ReplySubmitListener(private val vm: IdeaSecondFtBottomVM) : IdeaDialogFt.InputListener {
    override fun onInput(content: String, action: Int) {
        when (action) {
            0 -> {
                c_2.f().q(UpdateEvent(2))
                c_2.f().q(UpdateEvent(3))
                vm.replyDraft = ""
                vm.page = 1
                vm.loadComments()
            }

            1 -> {
                vm.replyDraft = content
            }
        }
    }

}
