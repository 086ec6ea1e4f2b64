/*
 * Receives text from an IdeaDialogFt input and drives IdeaSecondFtVM: action 1 keeps the draft
 * text, and action 0 finishes a post.
 */
package com.nordabex.xtm.home.vm

import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ft.IdeaDialogFt
import org.greenrobot.eventbus.EventBus

class CommentInputListener(
    private val mViewModel: IdeaSecondFtVM
) : IdeaDialogFt.InputListener {
    override fun onInput(inputText: String, actionType: Int) {
        when (actionType) {
            1 -> mViewModel.replyHint = inputText
            // After a post, update events 2 and 3 go out, the draft is cleared and comments reload
            // from page 1.
            0 -> {
                EventBus.getDefault().post(UpdateEvent(2))
                EventBus.getDefault().post(UpdateEvent(3))

                mViewModel.replyHint = ""
                mViewModel.page = 1
                mViewModel.loadComments()
            }
        }
    }
}
