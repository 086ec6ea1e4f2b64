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
        // Options match on their exact displayed text, so these labels must equal the ones
        // offered.
        when (option) {
            "回复TA" -> {
                val dialog = IdeaDialogFt.newInstance(
                    ideaId = mViewModel.getCommentVO3().getComment()?.getForum_id(),
                    commentId = commentId,
                    replyHint = mViewModel.replyHint,
                    replyTo = "1",
                    replyToId = replyTo
                )
                // Assumes the view model's context is an IdeaSecondAt; any other host throws on
                // this cast.
                dialog.show(
                    (mViewModel.getContext() as IdeaSecondAt).supportFragmentManager,
                    "edit"
                )
                dialog.setListener(ReplyInputListener(mViewModel))
            }

            "删除" -> {
                // Type 1 passes the parent comment's id, or an empty string, to the activity; type
                // 2 deletes this reply. Other types do nothing.
                if (type == 1) {
                    (mViewModel.getContext() as IdeaSecondAt).submitComment(
                        mViewModel.getIndex(),
                        mViewModel.getCommentVO3().getComment()?.getId() ?: ""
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
