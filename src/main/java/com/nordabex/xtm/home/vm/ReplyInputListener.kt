/*
 * Handles reply dialog input like CommentInputListener, but posts only update event 2 after a
 * reply is sent.
 */
package com.nordabex.xtm.home.vm

import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ft.IdeaDialogFt
import org.greenrobot.eventbus.EventBus

class ReplyInputListener(
    private val mViewModel: IdeaSecondFtVM
) : IdeaDialogFt.InputListener {
    override fun onInput(inputText: String, actionType: Int) {
        when (actionType) {
            1 -> mViewModel.replyHint = inputText
            0 -> {
                EventBus.getDefault().post(UpdateEvent(2))

                // After sending, clear the draft and reload comments from page 1.
                mViewModel.replyHint = ""
                mViewModel.page = 1
                mViewModel.loadComments()
            }
        }
    }
}
