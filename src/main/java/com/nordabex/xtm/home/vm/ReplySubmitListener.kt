/*
 * Reacts to reply dialog input: action 0 posts UpdateEvent 2 then 3, clears the draft, sets page
 * to 1 and reloads comments. Action 1 stores the text as the draft, and other actions are ignored.
 */
package com.nordabex.xtm.home.vm

import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ft.IdeaDialogFt
import org.greenrobot.eventbus.EventBus

class ReplySubmitListener(private val vm: IdeaSecondFtBottomVM) : IdeaDialogFt.InputListener {
    override fun onInput(content: String, action: Int) {
        when (action) {
            0 -> {
                EventBus.getDefault().post(UpdateEvent(2))
                EventBus.getDefault().post(UpdateEvent(3))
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
