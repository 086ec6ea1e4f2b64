/*
 * Backs a list of replies under one comment: it loads them page by page into an IdeaSecond3Ap,
 * with the parent comment as a header row, and handles taps and long presses on each row. Taps
 * lead to a reply dialog, a like toggle, or an action sheet whose labels depend on whether the
 * current user wrote the reply, the parent comment, or the post the reply belongs to. page and
 * replyDraft are shared state: load-more raises page before loading and a failed load lowers it
 * again, and the draft is kept between reply dialogs until a send succeeds. Every network call
 * checks connectivity first and is bound to this view model's lifecycle.
 */
package com.nordabex.xtm.home.vm

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseRefreshViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CommentItemVO
import com.nordabex.xtm.bean.CommentVO
import com.nordabex.xtm.bean.EvaluateData
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ap.IdeaSecond3Ap
import com.nordabex.xtm.home.ft.IdeaDialogFt
import app.settings.UserStore
import api.ShareDataSource as RemoteDataSource
import api.ShareService
import command.BindingAction
import command.BindingCommand
import org.greenrobot.eventbus.EventBus
import exception.ApiException
import rx.bindLifecycle as bindViewModel
import subscriber.BaseSubscriber
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.showToastValue
import app.util3.showToastById

/**
 * comment is the parent comment: its forum_id and id address the requests, its user_id decides
 * some menu labels, and it is shown as the header row.
 */
class IdeaSecondFtBottomVM(
    val comment: CommentItemVO,
    val context: Context,
    val index: Int
) : BaseRefreshViewModel() {
    /**
     * After the page 1 load, row 0 holds the parent comment and the rows after it hold replies.
     */
    var adapter = IdeaSecond3Ap()
    val service = ShareService(RemoteDataSource())
    /**
     * Page number of the most recently requested page, starting at 1.
     */
    var page = 1
    /**
     * Unsent reply text, shared by every reply dialog this view model opens.
     */
    var replyDraft: String = ""
    /**
     * Builds the view model from its constructor arguments whatever modelClass is asked for; the
     * cast to T is unchecked, so it only fits when IdeaSecondFtBottomVM or a supertype is
     * requested.
     */
    class IdeaSecondFtBottomVMFactory(val comment: CommentItemVO, val context: Context, val index: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IdeaSecondFtBottomVM(comment, context, index) as T
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Both listeners ignore the adapter they are handed and read rows from this.adapter, so
        // position must index this.adapter.data.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        adapter.setOnItemChildLongClickListener { adapter, view, position ->
            onItemChildLongClick(adapter, view, position)
        }
        // Resets to the first page so the initial load replaces the list and rebuilds the header
        // row.
        page = 1
        loadComments()
    }

    /**
     * 列表点击事件
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // 条目点击,回复评论
            R.id.cl_second_item -> {
                // Replying is only offered on rows written by someone else; tapping one's own
                // reply does nothing here.
                if (this.adapter.data[position].commentBean.comment?.user_id != UserStore.id) {
                    // The dialog targets the tapped reply's id within the parent's post, is
                    // pre-filled with replyDraft, and its hint names the reply's author.
                    val ft = IdeaDialogFt.newInstance(
                        comment?.comment?.forum_id,
                        this.adapter.data[position].commentBean.comment?.id,
                        "1",
                        replyDraft,
                        "回复${this.adapter.data[position].commentBean.comment?.forum_nike_name}"
                    )
                    // Requires context to be a FragmentActivity; any other Context makes this cast
                    // throw.
                    ft.show((context as FragmentActivity).supportFragmentManager, "edit")
                    ft.setInputListener(object : IdeaDialogFt.InputListener {
                        override fun onInput(content: String, vt: Int) {
                            when (vt) {
                                0 -> {
                                    // 发表评论成功的情况
                                    EventBus.getDefault().post(UpdateEvent(2))
                                    replyDraft = ""
                                    page = 1
                                    loadComments()
                                }

                                // Code 1 hands back unsent text; keeping it in replyDraft
                                // pre-fills the next dialog, whichever reply or parent it targets.
                                // Other codes are ignored.
                                1 -> {
                                    // 暂时回复内容
                                    replyDraft = content
                                }
                            }
                        }
                    })
                }
            }

            // 点赞
            R.id.tv_like -> {
                // agree_flag 1 means the current user already liked this reply, so the tap
                // cancels; any other value, null included, likes it. A missing id is sent as an
                // empty string.
                if (this.adapter.data[position].commentBean.comment?.agree_flag == 1) {
                    cancelAgreeComment(this.adapter.data[position].commentBean.comment?.id ?: "")
                } else {
                    // Only liking vibrates; cancelling a like does not.
                    AppUtils.vibrateShort()
                    agreeComment(this.adapter.data[position].commentBean.comment?.id ?: "")
                }
            }

            // 点击更多操作
            R.id.iv_operation_idea -> {
                val replyBean =
                    this.adapter.data[position].commentBean.comment
                val curUserId = UserStore.id
                // The menu splits on two checks: whether the current user wrote the post this
                // reply belongs to (forum_user_id) and whether they wrote the parent comment. In
                // both branches the parent's author gets only a delete entry.
                if (curUserId == replyBean?.forum_user_id) {   // 想法作者
                    if (curUserId == comment.comment?.user_id) {  // 评论作者
                        showCommentDialog(
                            replyBean?.comment_content ?: "",
                            "",
                            1,
                            commentID = replyBean?.id ?: "",
                            threeText = "删除"
                        )
                    } else {
                        // 别人的评论
                        showCommentDialog(
                            replyBean?.comment_content ?: "",
                            "在该瞬间下拉黑Ta",
                            1,
                            commentID = replyBean?.id ?: "",
                            threeText = "删除",
                            fourText = "举报"
                        )
                    }
                } else {
                    if (curUserId == comment.comment?.user_id) {
                        showCommentDialog(
                            replyBean?.comment_content ?: "",
                            "",
                            1,
                            commentID = replyBean?.id ?: "",
                            threeText = "删除"
                        )
                    } else {
                        // A user who wrote neither gets report as the only extra entry, with the
                        // block label passed as the second argument.
                        showCommentDialog(
                            replyBean?.comment_content ?: "",
                            "在该瞬间下拉黑Ta",
                            1,
                            commentID = replyBean?.id ?: "",
                            threeText = "举报"
                        )
                    }
                }
            }
        }
    }

    private fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // Long press menus pass tag 2 and the row position, unlike the tag 1 menu from the
        // operation icon, which leaves index at 0.
        when (view.id) {
            R.id.cl_second_item -> {
                val replyBean =
                    this.adapter.data[position].commentBean.comment
                val curUserId = UserStore.id
                // The reply's own author gets reply, delete and copy labels, with no block entry.
                if (curUserId == replyBean?.user_id) {   // 评论作者
                    showCommentDialog(
                        replyBean?.comment_content ?: "",
                        "",
                        2,
                        position,
                        replyBean?.id ?: "",
                        "回复" + replyBean?.forum_nike_name,
                        "删除",
                        "复制"
                    )
                } else if (curUserId == comment.comment?.user_id || curUserId == replyBean?.forum_user_id) {
                    // The parent's author or the post's author may also delete someone else's
                    // reply, besides report and block.
                    showCommentDialog(
                        replyBean?.comment_content ?: "",
                        "回复TA",
                        2,
                        position,
                        replyBean?.id ?: "",
                        "回复" + replyBean?.forum_nike_name,
                        "删除",
                        "举报",
                        "在该瞬间下拉黑Ta"
                    )
                } else {
                    // 别人的评论
                    showCommentDialog(
                        replyBean?.comment_content ?: "",
                        "回复TA",
                        2,
                        position,
                        replyBean?.id ?: "",
                        "回复" + replyBean?.forum_nike_name,
                        "举报",
                        "在该瞬间下拉黑Ta"
                    )
                }
            }

            // Long-pressing the text copies it only for the reply's author; others get nothing
            // here.
            R.id.tv_second_content -> {
                val replyBean =
                    this.adapter.data[position].commentBean.comment
                val curUserId = UserStore.id
                // 评论作者
                if (curUserId == replyBean?.user_id) {
                    // If no activity is current, the method returns true without copying.
                    AppUtils.copyText(
                        ViewManager.instance.currentActivity() ?: return true,
                        replyBean?.comment_content ?: "",
                        "复制成功"
                    )
                }
            }
        }

        // Every path, the early return above included, returns true, marking the long press as
        // handled.
        return true
    }


    /**
     * 获取服务器评论列表
     */
    fun loadComments() {
        // When offline, the page raised by loadMoreCommand is rolled back (never below 1) and both
        // finish events fire so the refresh and load-more indicators stop.
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            if (page > 1) page--
            finishRefreshEvent.call()
            finishLoadMoreEvent.call()
            return
        }
        // Requests the current page of replies to the parent comment; UserStore.id must be
        // non-null or the !! throws before any request is made.
        service.getCommentList(
            comment?.comment?.forum_id ?: "",
            comment?.comment?.id ?: "",
            "2",
            page.toString(),
            UserStore.id!!
        ).bindViewModel(this).subscribe(object :
            BaseSubscriber<IResponse<CommentVO>>(), View.OnClickListener {
            override fun onSuccess(result: IResponse<CommentVO>) {
                // The server's total is written back into the parent comment object, which is also
                // the header row's data.
                comment?.comment?.total = result.data?.total
                val comments = result.data?.list
                // Page 1 replaces the whole list: header row first (type 1), then replies (type
                // 2). None or fewer than 10 replies posts loadFinishEvent true; e.g. 4 replies
                // give 5 rows and end paging.
                if (page == 1) {
                    var datas = mutableListOf<EvaluateData>()
                    datas.add(EvaluateData(1, comment))
                    if (comments.isNullOrEmpty()) {
                        // 评论为空
                        loadFinishEvent.postValue(true)
                    } else {
                        // 第一页，但是加载出来一页
                        if (comments.size < 10) {
                            loadFinishEvent.postValue(true)
                        }
                        comments.forEach {
                            datas.add(EvaluateData(2, it))
                        }
                    }
                    adapter.setNewData(datas)
                } else {
                    // Later pages append only type 2 rows; e.g. page 3 returning 7 replies appends
                    // 7 rows and ends paging, while an empty page appends nothing and also ends
                    // it.
                    if (comments.isNullOrEmpty() || comments.size < 10)
                        loadFinishEvent.postValue(true)

                    if (!comments.isNullOrEmpty()) {
                        var datas = mutableListOf<EvaluateData>()
                        comments.forEach {
                            datas.add(EvaluateData(2, it))
                        }
                        adapter.addData(datas)
                    }
                }
            }

            override fun onFailure(e: ApiException) {
                showToastValue { e.message ?: "" }
                // Rolling the page back means the next load-more asks for the same page again.
                if (page > 1) page--
                finishRefreshEvent.call()
                finishLoadMoreEvent.call()
            }

            override fun onClick(v: View?) {

            }

            // Finish events also fire on completion, so the indicators stop after a successful
            // load too.
            override fun onComplete() {
                finishRefreshEvent.call()
                finishLoadMoreEvent.call()
            }
        })
    }


    /**
     * 点赞评论
     * */
    fun agreeComment(commentId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // The target is encoded in the path as current user id, post id and reply id joined by
        // underscores.
        val params = mapOf(
            "agree_type" to 3,
        )
        service.postAgree(
            "forum/agree/" + UserStore.id + "_" + comment.comment?.forum_id + "_" + commentId,
            params
        )
            .bindViewModel(this).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                // On success, the row holding the liked reply is updated and redrawn.
                override fun onSuccess(result: IResponse<Unit>) {
                    // The row is found by reply id when the response arrives, not by the tapped
                    // position; if no row has that id, the list is left as is.
                    val pos = adapter.data.indexOfFirst { it.commentBean.comment?.id == commentId }
                    if (pos < 0) return
                    adapter.data[pos].commentBean.comment?.agree_flag = 1
                    // The count is kept as a string: "5" becomes "6", and a null or non-numeric
                    // count is read as 0, so it becomes "1".
                    adapter.data[pos].commentBean.comment?.agree_count =
                        ((adapter.data[pos].commentBean.comment?.agree_count
                            ?.toIntOrNull() ?: 0) + 1).toString()
                    adapter.notifyItemChanged(pos)
                }

                override fun onFailure(e: ApiException) {
                    showToastValue { e.message ?: "" }
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onComplete() {

                }
            })
    }

    fun cancelAgreeComment(commentId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // Uses the same path as agreeComment, passing "3" directly instead of a parameter map.
        service.cancelAgree(
            "forum/agree/" + UserStore.id + "_" + comment.comment?.forum_id + "_" + commentId,
            "3"
        )
            .bindViewModel(this).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onSuccess(result: IResponse<Unit>) {
                    val pos = adapter.data.indexOfFirst { it.commentBean.comment?.id == commentId }
                    if (pos < 0) return
                    adapter.data[pos].commentBean.comment?.agree_flag = 0
                    // Decrements the string count the same way: "5" becomes "4"; a missing or
                    // non-numeric count is read as 0 first.
                    adapter.data[pos].commentBean.comment?.agree_count =
                        ((adapter.data[pos].commentBean.comment?.agree_count
                            ?.toIntOrNull() ?: 0) - 1).toString()
                    adapter.notifyItemChanged(pos)
                }

                override fun onFailure(e: ApiException) {
                    showToastValue { e.message ?: "" }
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 举报评论
     */
    fun reportComment(commentId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val params = mapOf(
            "report_type" to 3
        )
        // Reports address the reply by current user, post and reply ids; the result goes to
        // ReportResponseObserver.
        service.postReport(
            "report/" + UserStore.id + "_" + comment.comment?.forum_id + "_" + commentId,
            params
        )
            .bindViewModel(this)
            .subscribe(ReportResponseObserver())
    }

    /**
     * 屏蔽行为
     */
    fun trackUserAction(userId: String, forumId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // action_type 11 carries the post id as block_key; the path names the current user and the
        // user acted on.
        val params = mapOf(
            "action_type" to 11,
            "block_key" to forumId
        )
        service.postUserAction(
            "userAction/" + UserStore.id + "_" + userId,
            params
        )
            .bindViewModel(this)
            .subscribe(BlockResponseObserver())
    }

    /**
     * 显示评论弹窗数据
     */
    fun showCommentDialog(
        content: String,
        delete: String,
        tag: Int,
        index: Int = 0,
        commentID: String = "",
        hintText: String = "添加想法", threeText: String = "", fourText: String = "", fiveText: String = ""
    ) {
        // The cancel label is fixed; CommentActionListener receives the tag, this view model, the
        // row index, reply id, hint and reply text.
        DialogHelper.showReportDialog(context, content, delete, threeText,"取消", fourText, fiveText, CommentActionListener(tag, this, index, commentID, hintText, content))
    }

    /**
     * 删除评论
     */
    fun deleteComment(b: Int, commentId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // b is the adapter position of the row to remove, so it must still point at that reply
        // when the response arrives.
        service.deleteComment(
            "comment/" + commentId
        ).bindViewModel(this).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
            override fun onSuccess(result: IResponse<Unit>) {
                adapter.remove(b)
                // Row 0 is the header placed by the page 1 load, so its reply_count drops by one:
                // "3" becomes "2".
                adapter.data[0].commentBean.comment?.reply_count =
                    ((adapter.data[0].commentBean.comment?.reply_count
                        ?.toIntOrNull() ?: 0) - 1).toString()
                adapter.notifyItemChanged(0)
            }

            override fun onFailure(e: ApiException) {
                showToastValue { e.message ?: "" }
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onComplete() {

            }
        })
    }


    // 加载下一页
    var loadMoreCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            // Raises page before loading; loadComments lowers it again if the device is offline or
            // the load fails.
            page++
            loadComments()
        }
    })


    // 添加评论
    var replyCommand: BindingCommand<Unit> = BindingCommand(object : BindingAction {
        override fun call() {
            // Opens the composer for a reply to the parent comment itself, pre-filled with
            // replyDraft; context must be a FragmentActivity.
            val ft = IdeaDialogFt.newInstance(
                comment.comment?.forum_id,
                comment?.comment?.id,
                "1",
                replyDraft,
                "添加评论"
            )
            ft.show((context as FragmentActivity).supportFragmentManager, "edit")
            // ReplySubmitListener gets this view model, in place of the inline listener used for
            // replies to rows.
            ft.setInputListener(ReplySubmitListener(this@IdeaSecondFtBottomVM))
        }
    })

    /**
     * Posted true once the last page has loaded; property initializers run at construction, so it
     * exists before onCreate starts the first load.
     */
    val loadFinishEvent = SingleLiveEvent<Boolean>()


}
