/*
 * Turns an option picked in a DialogHelper menu into a reply, a delete or a report on a comment
 * held by IdeaSecondFtVM; unmatched options do nothing.
 */
package com.nordabex.xtm.home.vm

import com.nordabex.xtm.home.at.IdeaSecondAt
import com.nordabex.xtm.home.ft.IdeaDialogFt
import app.util3.DialogHelper

class ReplyOptionSelectListener(
    private val type: Int,
    private val mViewModel: IdeaSecondFtVM,
    private val position: Int,
    private val commentId: String,
    private val replyTo: String
) : DialogHelper.OnSelectListener {
    override fun onSelect(option: String) {
        when (option) {
            "回复TA" -> {
                // Opens the reply dialog prefilled with the saved draft and with replyTo as hint,
                // shown on the host activity; the cast fails if context is not IdeaSecondAt.
                val dialog = IdeaDialogFt.newInstance(
                    forum_id = mViewModel.comment.getComment()?.getForum_id(),
                    at_comment_id = commentId,
                    content = mViewModel.replyHint,
                    privacy_type = "1",
                    hintText = replyTo
                )
                dialog.show(
                    (mViewModel.context as IdeaSecondAt).supportFragmentManager,
                    "edit"
                )
                dialog.setInputListener(ReplyInputListener(mViewModel))
            }

            "删除" -> {
                // Type 1 hands the view model's comment to the activity, using an empty id if
                // absent; type 2 deletes by position; other types do nothing.
                if (type == 1) {
                    (mViewModel.context as IdeaSecondAt).submitComment(
                        mViewModel.index,
                        mViewModel.comment.getComment()?.getId() ?: ""
                    )
                } else if (type == 2) {
                    mViewModel.deleteComment(position, commentId)
                }
            }

            "举报" -> {
                mViewModel.reportComment(commentId)
            }
        }
    }
}
