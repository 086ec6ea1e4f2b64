/*
 * Turns a choice from a comment's option menu into an action on IdeaSecondFtBottomVM, matching the
 * chosen label exactly. Block and delete read the comment from vm.comment or from the adapter row
 * at position, depending on type. Report, type 2 delete and reply use the commentId passed in.
 * Reply opens an IdeaDialogFt whose listener changes the view model's replyDraft, page and loading
 * as the dialog reports back. A label that matches no branch does nothing.
 */
package com.nordabex.xtm.home.vm

import androidx.fragment.app.FragmentActivity
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.showToastValue
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.nordabex.xtm.bean.DeleteItem
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ft.IdeaDialogFt
import org.greenrobot.eventbus.EventBus

// Type 1 acts on the view model's own comment, type 2 on the list item at position
class CommentActionListener(
    private val type: Int,
    private val vm: IdeaSecondFtBottomVM,
    private val position: Int,
    private val commentId: String,
    private val nickname: String,
    private val copyText: String,
) : DialogHelper.OnSelectListener {
    override fun onSelect(str: String) {
        when (str) {
            "在该瞬间下拉黑Ta" -> {
                if (type == 1) {
                    val comment = vm.comment.`comment`
                    if (comment != null) {
                        // block_type 1 is treated as already blocked, so only the toast is shown
                        // and no request is made.
                        if (comment.block_type == 1) {
                            showToastValue { "已在当前瞬间下将Ta拉黑，无需重复操作" }
                        } else {
                            // Both ids are needed; if either is null, nothing happens and no
                            // message is shown.
                            if (comment.user_id != null && comment.forum_id != null) {
                                vm.trackUserAction(
                                    comment.user_id!!,
                                    comment.forum_id!!
                                )
                                return
                            }
                        }
                    }
                } else if (type == 2) {
                    // Reads the row straight from the adapter's data, so a position outside the
                    // list throws instead of being ignored.
                    val comment = vm.adapter.data[position].commentBean.`comment`
                    if (comment != null) {
                        if (comment.block_type == 1) {
                            showToastValue { "已在当前瞬间下将Ta拉黑，无需重复操作" }
                        } else {
                            if (comment.user_id != null && comment.forum_id != null) {
                                vm.trackUserAction(
                                    comment.user_id!!,
                                    comment.forum_id!!
                                )
                            }
                        }
                    }
                }
            }

            "举报" -> {
                vm.reportComment(commentId)
            }

            "删除" -> {
                if (type == 1) {
                    val comment = vm.comment.`comment`
                    // Type 1 does not delete directly: it posts a DeleteItem with vm.index and the
                    // comment id, and a null comment or id sends an empty string.
                    EventBus.getDefault().post(DeleteItem(vm.index, comment?.id?:""))
                } else if (type == 2) {
                    // Type 2 deletes through the view model with the row position and the
                    // commentId given at construction.
                    vm.deleteComment(position, commentId)
                }
            }

            "复制" -> {
                // Copies only when a current activity exists; with none, the choice is dropped
                // without a message.
                ViewManager.getInstance().currentActivity()
                    ?.let { it1 ->
                        AppUtils.copyText(
                            it1,
                            copyText,
                            "复制成功"
                        )
                    }
            }

            "回复TA" -> {
                // The forum id always comes from vm.comment, even for type 2. The saved draft
                // prefills the dialog.
                val ft = IdeaDialogFt.newInstance(
                    vm.comment.`comment`?.forum_id,
                    commentId,
                    "1",
                    vm.replyDraft,
                    nickname
                )
                // vm.context is cast with as, so a context that is not a FragmentActivity throws
                // ClassCastException.
                ft.show((vm.context as FragmentActivity).supportFragmentManager, "edit")
                ft.setInputListener(object : IdeaDialogFt.InputListener {
                    override fun onInput(content: String, action: Int) {
                        when (action) {
                            // Action 0 posts UpdateEvent 2, clears the draft and sets vm.page to 1
                            // before loadComments, so the load runs with page 1.
                            0 -> {
                                EventBus.getDefault().post(UpdateEvent(2))
                                vm.replyDraft = ""
                                vm.page = 1
                                vm.loadComments()
                            }

                            // Action 1 keeps the typed text as replyDraft, which the next
                            // newInstance call passes in; any other action value is ignored.
                            1 -> {
                                vm.replyDraft = content
                            }
                        }
                    }
                })
            }
        }
    }

}
