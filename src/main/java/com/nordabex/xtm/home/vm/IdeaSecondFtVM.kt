/*
 * Drives a screen listing the replies under one parent comment: it loads them page by page into an
 * adapter and sends like, unlike, report and delete requests for single replies. onCreate wires
 * the adapter's tap and long-press handlers and then starts the first load. loadComments either
 * rebuilds or appends rows, depending on the shared page counter, which loadMoreCommand raises
 * before each call. Every reply sent through IdeaDialogFt posts UpdateEvent(2) on EventBus, resets
 * page to 1 and reloads, while replyHint carries an unsent draft from one dialog to the next.
 * Like, unlike and delete results patch rows already in adapter.data rather than reloading.
 */
package com.nordabex.xtm.home.vm

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import command.BindingAction
import command.BindingCommand
import com.weltatra.www.baselibrary.base.viewmodel.BaseRefreshViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CommentItemVO
import com.nordabex.xtm.bean.CommentVO
import com.nordabex.xtm.bean.EvaluateData
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ap.IdeaSecond3Ap
import com.nordabex.xtm.home.at.IdeaSecondAt
import com.nordabex.xtm.home.ft.IdeaDialogFt
import exception.ApiException
import org.greenrobot.eventbus.EventBus
import rx.RxUtils as RequestUtils
import app.settings.UserStore
import api.ShareDataSource as ShareApi
import api.ShareService
import subscriber.BaseSubscriber
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.showToastById
import app.util3.showToastValue

/**
 * The context must be an IdeaSecondAt, because every reply dialog casts it to reach
 * supportFragmentManager. The comment is the parent whose replies are listed, and its ids are used
 * in every request path.
 */
class IdeaSecondFtVM(val comment: CommentItemVO, val context: Context, val index: Int) : BaseRefreshViewModel() {
    var adapter: IdeaSecond3Ap = IdeaSecond3Ap()
    val repository = ShareService(ShareApi())
    /**
     * This is the 1-based page sent to getCommentList. Page 1 replaces all rows and any higher
     * page appends. Every failure path lowers it again, so the next load-more asks for the same
     * page.
     */
    var page = 1
    // 传给回复框的文字
    var replyHint = ""
    /**
     * Posts true when a page returns fewer than 10 replies, which is read as the end of the list.
     * No code in this class posts false.
     */
    val noMoreEvent = SingleLiveEvent<Boolean>()

    fun loadComments() {
        // When offline, the load-more increment is undone, so page 3 goes back to 2 while page 1
        // stays at 1. Both refresh indicators are also stopped, so the list does not keep
        // spinning.
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            if (page > 1) page--
            finishRefreshEvent.call()
            finishLoadMoreEvent.call()
            return
        }
        // If the parent has no comment object, both ids fall back to empty strings and are still
        // sent.
        val forumId = comment.comment?.forum_id ?: ""
        val replyId = comment.comment?.id ?: ""
        // UserStore.id is force-unwrapped, so loading throws if no user id is stored. The request
        // is bound to this view model's lifecycle.
        RequestUtils.bindLifecycle(
            repository.getCommentList(forumId, replyId, "2", page.toString(), UserStore.id!!),
            this
        ).subscribe(object : BaseSubscriber<IResponse<CommentVO>>(), View.OnClickListener {
            // Takes the same rollback as the offline branch: the server message is shown, the page
            // number is lowered and both indicators stop.
            override fun onError(e: ApiException) {
                showToastValue { e.message ?: "" }
                if (page > 1) page--
                finishRefreshEvent.call()
                finishLoadMoreEvent.call()
            }

            override fun onComplete() {
                finishRefreshEvent.call()
                finishLoadMoreEvent.call()
            }

            override fun onSuccess(data: IResponse<CommentVO>) {
                // The parent's total is overwritten with whatever the server returns, including
                // null.
                comment.comment?.total = data.data?.total
                val list = data.data?.list
                // 先清空数据，防止出现重复的评论数据
                if (page == 1) {
                    // Page 1 rebuilds the whole list with the parent comment first. Delete
                    // updates `adapter.data[0]` and relies on that row being the parent.
                    val dataList = arrayListOf<EvaluateData>()
                    dataList.add(EvaluateData(1, comment))
                    if (list.isNullOrEmpty()) {
                        noMoreEvent.postValue(true)
                    } else {
                        // 10 is taken as the full page size. A first page of 7 replies shows them
                        // and posts noMoreEvent, while a page of exactly 10 leaves loading more
                        // open.
                        if (list.size < 10) {
                            noMoreEvent.postValue(true)
                        }
                        list.forEach {
                            dataList.add(EvaluateData(2, it))
                        }
                    }
                    this@IdeaSecondFtVM.adapter.setNewData(dataList)
                } else {
                    // For later pages, an empty or short page ends loading more, and only a
                    // non-empty page adds rows after the existing ones.
                    if (list.isNullOrEmpty() || list.size < 10) {
                        noMoreEvent.postValue(true)
                    }
                    if (!list.isNullOrEmpty()) {
                        val list2 = arrayListOf<EvaluateData>()
                        list.forEach {
                            list2.add(EvaluateData(2, it))
                        }
                        adapter.addData(list2)
                    }
                }
            }

            override fun onClick(view: View?) {
            }
        })
    }

    /**
     * Opens the reply dialog aimed at the parent comment itself, pre-filled with any saved draft.
     * Callback code 0 refreshes the replies from page 1 and clears the draft, while code 1 only
     * stores the text as the next draft.
     */
    var addCommentCommand: BindingCommand<Unit> =
        BindingCommand(BindingAction {
            // 创建评论对话框
            val ft = IdeaDialogFt.newInstance(comment.comment?.forum_id, comment.comment?.id, "1", replyHint, "添加评论")
            ft.show((context as IdeaSecondAt).supportFragmentManager, "edit")
            ft.setInputListener(object : IdeaDialogFt.InputListener {
                override fun onInput(content: String, i: Int) {
                    when (i) {
                        0 -> {
                            EventBus.getDefault().post(UpdateEvent(2))
                            replyHint = ""
                            page = 1
                            loadComments()
                        }
                        1 -> {
                            replyHint = content
                        }
                    }
                }
            })
        })

    /**
     * The page is raised before the request is made. loadComments lowers it again if the request
     * fails or the device is offline.
     */
    var loadMoreCommand: BindingCommand<Unit> =
        BindingCommand(BindingAction {
            page++
            loadComments()
        })

    // 点赞评论
    fun likeComment(commentId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // An agree_type of 3 is sent with the like. The path joins the user id, the parent's
        // forum_id and the reply id with underscores.
        val params = mapOf("agree_type" to 3)
        RequestUtils.bindLifecycle(
            repository.agreeComment("forum/agree/${UserStore.id}_${comment.comment?.forum_id}_$commentId", params),
            this
        ).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
            override fun onStart() {
                super.onStart()
            }

            override fun onError(e: ApiException) {
                showToastValue { e.message ?: "" }
            }

            override fun onComplete() {

            }

            override fun onSuccess(data: IResponse<Unit>) {
                // The counts are stored as strings. An unparsable count counts as 0, so "5"
                // becomes "6" and "" becomes "1", and the liked reply's row is redrawn.
                val pos = adapter.data.indexOfFirst { it.commentBean.comment?.id == commentId }
                // If the reply is no longer in the list, for example after a reload, the success
                // result is ignored.
                if (pos < 0) return
                adapter.data[pos].commentBean.comment?.agree_flag = 1
                adapter.data[pos].commentBean.comment?.agree_count =
                    ((adapter.data[pos].commentBean.comment?.agree_count?.toIntOrNull() ?: 0) + 1).toString()
                adapter.notifyItemChanged(pos)
            }
        })
    }

    // 举报评论
    fun reportComment(commentId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // report_type 3 is sent and the path follows the same user_forum_comment pattern as likes.
        // A successful report does not change the list.
        val params = mapOf("report_type" to 3)
        RequestUtils.bindLifecycle(
            repository.reportComment("report/${UserStore.id}_${comment.comment?.forum_id}_$commentId", params),
            this
        ).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
            override fun onError(e: ApiException) {
                showToastValue { e.message ?: "" }
            }

            override fun onComplete() {

            }

            override fun onSuccess(data: IResponse<Unit>) {

            }
        })
    }

    /**
     * Shows a short dialog with the given labels and routes the chosen text. Choosing "删除" deletes
     * the reply at position, "举报" reports it, and a label equal to delete opens a reply dialog.
     * The branches are tested in that order, so a delete label equal to one of the first two takes
     * their action.
     */
    fun showConfirmDialog(
        content: String,
        delete: String,
        rightButtonType: Int,
        position: Int = 0,
        commentID: String = "",
        hintText: String = "添加想法",
        threeText: String = "",
        fourText: String = ""
    ) {
        DialogHelper.showReportDialogShort(
            context, content, delete, threeText,
            "取消", fourText
        ) { text ->
            when (text) {
                "删除" -> deleteComment(position, commentID)
                "举报" -> reportComment(commentID)
                delete -> {
                    // The reply dialog targets commentID, the tapped reply, instead of the parent,
                    // and it uses hintText as its title. Its callback codes behave as in
                    // addCommentCommand.
                    val dialog = IdeaDialogFt.newInstance(comment.comment?.forum_id, commentID, "1", replyHint, hintText)
                    dialog.show((context as IdeaSecondAt).supportFragmentManager, "edit")
                    dialog.setInputListener(object : IdeaDialogFt.InputListener {
                        override fun onInput(content: String, i: Int) {
                            when (i) {
                                0 -> {
                                    EventBus.getDefault().post(UpdateEvent(2))
                                    replyHint = ""
                                    page = 1
                                    loadComments()
                                }
                                1 -> {
                                    replyHint = content
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    // 取消点赞
    fun cancelLike(commentId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // Unlike uses the same path as like, with "3" passed as a separate argument instead of a
        // map.
        RequestUtils.bindLifecycle(
            repository.cancelAgreeComment("forum/agree/${UserStore.id}_${comment.comment?.forum_id}_$commentId", "3"),
            this
        ).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
            override fun onStart() {
                super.onStart()
            }

            override fun onError(e: ApiException) {
                showToastValue { e.message ?: "" }
            }

            override fun onComplete() {

            }

            // This mirrors likeComment's result handling. It clears the flag and lowers the string
            // count by one, so "5" becomes "4", with an unparsable count read as 0.
            override fun onSuccess(data: IResponse<Unit>) {
                val pos = adapter.data.indexOfFirst { it.commentBean.comment?.id == commentId }
                if (pos < 0) return
                adapter.data[pos].commentBean.comment?.agree_flag = 0
                adapter.data[pos].commentBean.comment?.agree_count =
                    ((adapter.data[pos].commentBean.comment?.agree_count?.toIntOrNull() ?: 0) - 1).toString()
                adapter.notifyItemChanged(pos)
            }
        })
    }

    /**
     * The row to remove is given by the position captured when the dialog opened, not found by id
     * as likes and unlikes do.
     */
    fun deleteComment(position: Int, commentId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        RequestUtils.bindLifecycle(repository.deleteComment("comment/$commentId"), this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onStart() {
                    super.onStart()
                }

                override fun onError(e: ApiException) {
                    showToastValue { e.message ?: "" }
                }

                override fun onComplete() {

                }

                override fun onSuccess(data: IResponse<Unit>) {
                    // After the row is removed, row 0 is still the parent built by page 1, so its
                    // reply_count is lowered by one, for example from "8" to "7", and only that
                    // row is redrawn.
                    adapter.remove(position)
                    adapter.data[0].commentBean.comment?.apply {
                        reply_count = ((reply_count?.toIntOrNull() ?: 0) - 1).toString()
                    }
                    adapter.notifyItemChanged(0)
                }
            })
    }

    /**
     * The click handlers are attached before the first load, and the list always starts from page
     * 1 here.
     */
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        adapter.apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.cl_second_item -> {
                        // Tapping a reply opens a reply dialog unless the reply belongs to the
                        // current user. In that case the tap does nothing.
                        if (adapter.data[position].commentBean.comment?.user_id != UserStore.id) {
                            val dialog = IdeaDialogFt.newInstance(
                                comment.comment?.forum_id,
                                adapter.data[position].commentBean.comment?.id,
                                "1", replyHint, "回复${adapter.data[position].commentBean.comment?.forum_nike_name}"
                            )
                            dialog.show((context as IdeaSecondAt).supportFragmentManager, "edit")
                            dialog.setInputListener(object : IdeaDialogFt.InputListener {
                                override fun onInput(content: String, i: Int) {
                                    when (i) {
                                        0 -> {
                                            // 发送回调消息
                                            EventBus.getDefault().post(UpdateEvent(2))
                                            replyHint = ""
                                            page = 1
                                            loadComments()
                                        }
                                        1 -> {
                                            replyHint = content
                                        }
                                    }
                                }
                            })
                        }
                    }
                    // The menu depends on ownership. The owner of the parent gets delete for
                    // replies where forum_user_id matches them, and delete plus report otherwise.
                    // Another user gets delete when forum_user_id matches them, and report only in
                    // every other case. The report-only call leaves position at its default of 0,
                    // which reporting does not read.
                    R.id.iv_operation_idea -> {
                        val comment = adapter.data[position].commentBean.comment
                        // Logs the current user id, the parent's user_id and the reply's
                        // forum_user_id at verbose level under the tag "dbg".
                        Log.v("dbg", "${UserStore.id}-----${this@IdeaSecondFtVM.comment.comment?.user_id}------${comment?.forum_user_id}")
                        when {
                            UserStore.id == this@IdeaSecondFtVM.comment.comment?.user_id -> {
                                if (UserStore.id == comment?.forum_user_id) {
                                    showConfirmDialog(
                                        comment?.comment_content ?: "", "", 1, position,
                                        commentID = comment?.id ?: "", threeText = "删除"
                                    )
                                } else {
                                    showConfirmDialog(
                                        comment?.comment_content ?: "", "", 1, position,
                                        commentID = comment?.id ?: "", threeText = "删除", fourText = "举报"
                                    )
                                }
                            }
                            UserStore.id == comment?.forum_user_id -> {
                                showConfirmDialog(
                                    comment?.comment_content ?: "", "", 1, position,
                                    commentID = comment?.id ?: "", threeText = "删除"
                                )
                            }
                            else -> {
                                showConfirmDialog(
                                    comment?.comment_content ?: "", "", 1,
                                    commentID = comment?.id ?: "", threeText = "举报"
                                )
                            }
                        }
                    }
                    // An agree_flag of 1 marks a reply as already liked, so the tap unlikes it.
                    // Only a new like triggers the short vibration, and a missing id is sent as an
                    // empty string.
                    R.id.tv_like -> {
                        val comment = adapter.data[position].commentBean.comment
                        // 如果已经点赞,则取消点赞
                        if (comment?.agree_flag == 1) {
                            cancelLike(comment?.id ?: "")
                        } else {
                            AppUtils.vibrateShort()
                            likeComment(comment?.id ?: "")
                        }
                    }
                    else -> {
                    }
                }
            }
            // In these calls the second argument fills the delete parameter, so a "回复TA" label
            // opens a reply dialog titled with the reply's nickname. The author of the reply gets
            // only delete. The parent's owner, or a user whose id matches forum_user_id, gets
            // reply, delete and report. Everyone else gets reply and report.
            setOnItemChildLongClickListener { _, view, position ->
                when (view.id) {
                    R.id.cl_second_item -> {
                        val comment = adapter.data[position].commentBean.comment
                        when {
                            UserStore.id == comment?.user_id -> {
                                showConfirmDialog(
                                    comment?.comment_content ?: "", "", 2, position,
                                    comment?.id ?: "", "回复${comment?.forum_nike_name}", "删除"
                                )
                            }
                            UserStore.id == this@IdeaSecondFtVM.comment.comment?.user_id || UserStore.id == comment?.forum_user_id -> {
                                showConfirmDialog(
                                    comment?.comment_content ?: "", "回复TA", 2, position,
                                    comment?.id ?: "", "回复${comment?.forum_nike_name}", "删除", "举报"
                                )
                            }
                            else -> {
                                showConfirmDialog(
                                    comment?.comment_content ?: "", "回复TA", 2, position,
                                    comment?.id ?: "", "回复${comment?.forum_nike_name}", "举报"
                                )
                            }
                        }
                    }
                }
                // Returns true for every long press, including ones on views that are not handled,
                // so the adapter treats each as consumed.
                true
            }
        }
        page = 1
        loadComments()
    }

    /**
     * Builds IdeaSecondFtVM from the three stored values. The unchecked cast assumes the provider
     * asks for IdeaSecondFtVM, and any other class fails at the point where the result is used.
     */
    class IdeaSecondFtVMFactory(val comment: CommentItemVO,//评论
                                val context: Context,//父元素
                                val index: Int
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return IdeaSecondFtVM(comment, context, index) as T
        }
    }
}
