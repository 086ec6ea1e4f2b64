/*
 * Drives a scrolling feed of forum posts and the actions on each post. Pages are fetched from
 * ShareService and turned into ForumNewVO rows for SquareAp, and the adapter's click, long-click
 * and scroll callbacks send their work back into this class's request methods. Each request checks
 * the network first, then subscribes through RequestHelper.execute, and on success changes the
 * adapter row at the given position. EventBus events from elsewhere remove rows, rewrite edited
 * text, reload the feed or finish a paid edit flow. That flow depends on currentPosition,
 * editRightDetail and payDialog being set by the share menu before a WxPayVO event arrives.
 */
package com.nordabex.xtm.home.vm

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.nordabex.xtm.R
import com.nordabex.xtm.XtmApp
import com.nordabex.xtm.bean.DeleteForumList
import com.nordabex.xtm.bean.EditRightDetailVO
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.bean.ForumNewVO
import com.nordabex.xtm.bean.ForumVO
import com.nordabex.xtm.bean.ServiceInfoVo
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.bean.WxPayVO
import com.nordabex.xtm.home.ap.SquareAp
import com.nordabex.xtm.home.at.DetailAt
import com.nordabex.xtm.home.at.MessageAt
import com.nordabex.xtm.home.at.PublishInsAt
import com.nordabex.xtm.home.at.TimeMachineAt
import com.nordabex.xtm.home.ft.IdeaDialogFt
import app.settings.UserStore
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.ShareHelper
import app.util3.TimeUtils
import app.util3.showToastById
import app.util3.showToastValue
import api.ShareDataSource as ShareApi
import api.ShareService
import command.BindingAction
import command.BindingCommand
import rx.RxUtils as RequestHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import subscriber.BaseSubscriber
import exception.ApiException

/**
 * Holds the feed state across page loads: the page number, the item carried over between pages and
 * the server timestamp. childFragmentManager hosts the comment dialog, and messageStatus seeds
 * messageFlag before the server count arrives.
 */
class SquareVM(val childFragmentManager: FragmentManager, val messageStatus : Boolean) : BaseViewModel() {

    /**
     * Created in onCreate only if a current activity exists, so it can still be null when handed
     * to the edit-right dialog.
     */
    private var wxApi: IWXAPI?= null
    /**
     * Parsed from UserStore.editForum when the edit option is chosen; onWxPayEvent later sets its
     * edit_right_type to 1 and saves it back.
     */
    private var editRightDetail: EditRightDetailVO?= null
    /**
     * Kept so onWxPayEvent can close the payment dialog once payment succeeds.
     */
    private var payDialog: Dialog?= null
    val repository: ShareService = ShareService(ShareApi())
    /**
     * The last item of the latest page. It is held back because a row needs the item after it, and
     * it is put at the front of the next page; null means nothing is carried.
     */
    var currentForum: ForumItemVO?=null
    val squareAdapter = SquareAp()
    /**
     * Draft text from the comment dialog (input type 1). It is passed into the next IdeaDialogFt
     * so an unsent comment comes back, and it is cleared once a comment is posted.
     */
    var commentTarget: String = ""
    /**
     * Position the view should scroll to, emitted by the adapter's scroll-state listener.
     */
    val scrollPosition: SingleLiveEvent<Int> = SingleLiveEvent();
    /**
     * 1-based page number. It is raised before loading the next page and lowered again if that
     * load fails or there is no network, but never below 1.
     */
    var page = 1
    var messageFlag = MutableLiveData(false)
    /**
     * Unix seconds of the last successful list load, sent with the next page request; -1 marks a
     * fresh start.
     */
    private var lastTimestamp = -1
    /**
     * Unread count as display text, capped at "99+".
     */
    val msgCount: MutableLiveData<String> = MutableLiveData("0")
    /**
     * Row chosen for editing. -1 means none, and the event handlers skip their update while it is
     * negative.
     */
    private var currentPosition: Int = -1

    /**
     * Loads one page and pairs each item with the author name, sex, last_login_time value and
     * first text content of the item after it. Example: with nothing carried and a page [A,B,C],
     * the rows are (A,B-info) and (B,C-info), and C is kept in currentForum. The next page [D,E]
     * becomes [C,D,E] and gives (C,D-info) and (D,E-info), keeping E.
     */
    fun loadForumList(listType: String, pageNo: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            // Undoes the page increment made by the scroll listener, so the same page is asked for
            // again next time.
            if (page > 1) page--
            return
        }
        RequestHelper.execute(
            repository.getForumList(listType, pageNo, UserStore.id!!, lastTimestamp), this
        )
            .subscribe(object : BaseSubscriber<IResponse<ForumVO>>(), View.OnClickListener {
                override fun onError(e: ApiException) {
                    showToastValue(value = { e.message })
                    if (page > 1) page--
                }

                override fun onSuccess(data: IResponse<ForumVO>) {
                    val forumList = data.data?.list
                    // Stamped only on success, so a failed request sends the older timestamp
                    // again.
                    lastTimestamp = TimeUtils().unixSeconds.toInt()
                    val listNew = mutableListOf<ForumNewVO>()
                    // the last item of the previous page is shown first on the next one
                    if (currentForum != null) {
                        // Prepending before the loop lets the carried item be paired with the
                        // first item of this page.
                        forumList!!.add(0, currentForum!!)
                    }
                    // Every index but the last makes a row from the next item's data; the last
                    // index is only stored, so a page of n items (plus any carried item) gives one
                    // row fewer than that.
                    for ((index, item) in forumList!!.withIndex()) {
                        if (index != forumList.size - 1) {
                            try {
                                val content_detail: String
                                // forum_content_json is a JSON array of {content_type,
                                // content_detail} objects; the first "text" entry is the preview,
                                // or "" if there is none. Without JSON, the plain forum_content is
                                // used.
                                if (!TextUtils.isEmpty(forumList[index + 1].forum_content_json)) {
                                    val sourceData = forumList[index + 1].forum_content_json
                                    val jsonArray = JSONArray(sourceData)
                                    val listContent: MutableList<ForumContentBean> = ArrayList()
                                    for (i in 0 until jsonArray.length()) {
                                        val obj = jsonArray[i] as JSONObject
                                        val content_type: String = obj.getString("content_type")
                                        val content_detail: String = obj.getString("content_detail")
                                        val forumContent = ForumContentBean(content_type, content_detail)
                                        listContent.add(forumContent)
                                    }
                                    content_detail = listContent.firstOrNull { listItem ->
                                        listItem.content_type == "text"
                                    }?.content_detail ?: ""
                                } else {
                                    content_detail = forumList[index + 1].forum_content ?: ""
                                }
                                val createUserName = forumList[index + 1].forum_nike_name
                                val createUserAvatar = forumList[index + 1].last_login_time
                                val createUserSex = forumList[index + 1].user_sex
                                listNew.add(ForumNewVO(item, createUserName, createUserAvatar, content_detail, createUserSex))
                            } catch (e: JSONException) {
                                // A malformed JSON array drops just this row; the loop goes on
                                // with the next index.
                                e.printStackTrace()
                            }
                        } else {
                            currentForum = item
                        }
                    }
                    // Page 1 replaces all adapter data, as in a refresh or return to the top;
                    // later pages are appended.
                    if (pageNo.toInt() == 1) {
                        squareAdapter.setNewData(listNew)
                    } else {
                        squareAdapter.addData(listNew)
                    }
                }

                override fun onComplete() {

                }

                override fun onClick(p0: View?) {

                }
            })
    }

    /**
     * Fetches the service info for this user and device. It updates the unread badge and passes
     * the whole ServiceInfoVo on to other subscribers through EventBus.
     */
    fun loadServiceInfo() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        RequestHelper.execute(
            repository.getService("service/" + UserStore.id, UserStore.deviceToken!!), this
        )
            .subscribe(object : BaseSubscriber<IResponse<ServiceInfoVo>>() {
                override fun onStart() {
                    super.onStart()

                }

                override fun onError(e: ApiException) {
                    showToastValue(value = { e.message })
                }

                override fun onSuccess(data: IResponse<ServiceInfoVo>) {
                    val serviceInfoVo = data.data
                    // Any count above zero turns the message indicator on, and zero turns it off,
                    // replacing the messageStatus seed from onCreate.
                    messageFlag.value = serviceInfoVo?.msg_count!! > 0
                    // Example: 7 shows "7", 99 shows "99", and 150 shows "99+".
                    msgCount.value = if (serviceInfoVo.msg_count <= 99) serviceInfoVo.msg_count.toString() else "99+"
                    EventBus.getDefault().post(serviceInfoVo)
                }

                override fun onComplete() {

                }


            })
    }

    /**
     * Needed because SquareVM takes constructor arguments that the default ViewModelProvider
     * factory cannot supply; every create call returns a new SquareVM whatever modelClass asks
     * for.
     */
    class SquareVMFactory(val childFragmentManager: FragmentManager, val messageStatus : Boolean) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SquareVM(childFragmentManager, messageStatus) as T
        }
    }

    /**
     * Registers for EventBus, which onDestroy undoes. It then starts the first page and the
     * service-info load together and wires up all adapter callbacks, so rows built later reach the
     * methods below.
     */
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        EventBus.getDefault().register(this)
        val activity = ViewManager.getInstance().currentActivity()
        if (activity != null) {
            wxApi = WXAPIFactory.createWXAPI(activity, activity.resources.getString(R.string.wechat_id))
        }
        messageFlag.value = messageStatus
        refresh()
        loadServiceInfo()
        // Each branch reads squareAdapter.data[position] at tap time; that position is also passed
        // to the request so its success callback updates the same row.
        squareAdapter.setOnItemChildClickListener { quickAdapter, view, position ->
            when (view.id) {
                R.id.tv_agree_count -> {
                    // agree_flag 1 means already liked, so the tap undoes the like; any other
                    // value sends a new like, with a short vibration.
                    if (squareAdapter.data[position].item.agree_flag == 1) {
                        cancelAgree(squareAdapter.data[position].item.id, position)
                    } else {
                        AppUtils.vibrateShort()
                        agreeForum(squareAdapter.data[position].item.id, position)
                    }
                }
                R.id.iv_right -> {
                    val data: ForumItemVO = squareAdapter.data[position].item
                    val activityTop = ViewManager.getInstance().currentActivity()
                    if (activityTop != null) {
                        // The second argument is 1 for the user's own post and 2 for someone
                        // else's; the flags tell the dialog whether the post is collected and
                        // pinned. The option numbers handled below come back from that dialog.
                        ShareHelper.showShareSelectDialog(activityTop,
                            if (data.user_id == UserStore.id) 1 else 2,
                            data.collection_flag == 1,
                            data.pin_type == 1,
                            object : ShareHelper.ShareOptionListener {
                                override fun onOptionSelected(option: Int) {
                                    when (option) {
                                        1 -> {
                                            DialogHelper.showReportDialogShort(activityTop, "确定要删除这条瞬间吗？", "", "确定删除", "不删了", "", SquareVMDeleteListener(this@SquareVM, data, position))
                                        }
                                        2 -> {
                                            // collection_flag 2 means not collected, so the option
                                            // collects; otherwise it removes the collection.
                                            if (data.collection_flag == 2) {
                                                collectForum(data.id, position)
                                            } else {
                                                cancelCollection(data.id, position)
                                            }
                                        }
                                        3 -> {
                                            removeFavorite(data.id)
                                        }
                                        4 -> {
                                            reportForum(data.id)
                                        }
                                        5 -> {
                                            DialogHelper.showReportDialogShort(activityTop, "拉黑后将无法看到Ta的其他瞬间", "", "确定拉黑", "忍忍算了", "", SquareVMBlockUserListener(this@SquareVM, data))
                                        }
                                        6 -> {
                                            var firstOption = ""
                                            var secondOption = ""
                                            // The two choices are always the two privacy types
                                            // other than the current one. For example, a post with
                                            // privacy_type "2" is offered "完全公开" and "完全私密". An
                                            // unknown value leaves both labels empty.
                                            when (data.privacy_type) {
                                                "1" -> {
                                                    firstOption = "设为公开只读"
                                                    secondOption = "设为完全私密"
                                                }
                                                "2" -> {
                                                    firstOption = "设为完全公开"
                                                    secondOption = "设为完全私密"
                                                }
                                                "3" -> {
                                                    firstOption = "设为完全公开"
                                                    secondOption = "设为公开只读"
                                                }
                                            }
                                            DialogHelper.showReportDialogShort(activityTop, "更改已发布瞬间的类型", firstOption, secondOption, "取消", "", SquareVMPrivacyListener(this@SquareVM, data, position))
                                        }
                                        9 -> {
                                            // Toggles pinning: pin_type 1 becomes 2 and anything
                                            // else becomes 1.
                                            updateForumType(data.id, if (data.pin_type == 1) 2 else 1, position)
                                        }
                                        7 -> {
                                            ShareHelper.showShareSelect(activityTop, data.id)
                                        }
                                        8 -> {
                                            // Editing needs a saved edit-right record; if
                                            // UserStore.editForum is null or empty, this option
                                            // does nothing.
                                            if (UserStore.editForum != null && UserStore.editForum != ""){
                                                editRightDetail = Gson().fromJson(UserStore.editForum, EditRightDetailVO::class.java)
                                                // Stored before either path so onWxPayEvent knows
                                                // which row to open once payment finishes.
                                                currentPosition = position
                                                val iconList: MutableList<String> = mutableListOf()
                                                for (iconItem in data.getForumContentList()) {
                                                    if (iconItem.content_type == "img"){
                                                        iconList.add(iconItem.content_detail)
                                                    }
                                                }
                                                // With edit_right_type 1 the editor opens at once
                                                // with the post's image URLs, text, privacy type and
                                                // id. Otherwise the edit-right dialog is shown and
                                                // its Dialog is kept in payDialog.
                                                if (editRightDetail != null && editRightDetail!!.edit_right_type == 1){
                                                    val bundle = Bundle()
                                                    bundle.putStringArrayList("iconList", ArrayList(iconList))
                                                    bundle.putString("forum_content", data.forum_content)
                                                    bundle.putString("privacy_type", data.privacy_type)
                                                    bundle.putString("forum_id", data.id)
                                                    startActivity(PublishInsAt::class.java, bundle)
                                                }else{
                                                    payDialog = ShareHelper.createEditRightDialog(activityTop, this@SquareVM, wxApi, 3, editRightDetail, SquareVMEditOptionListener(iconList, data, this@SquareVM))
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                    }

                }
                R.id.tv_comment_count -> {
                    val data: ForumItemVO = squareAdapter.data[position].item
                    // isIcon picks type "2" and the private-reply hint; other posts use type "1"
                    // and the normal hint. commentTarget refills any earlier draft.
                    val fragmentIdea: IdeaDialogFt = IdeaDialogFt.newInstance(data.id, "", if (data.isIcon) "2" else "1",
                        commentTarget, if (data.isIcon) "添加回复(该回复仅你和原作者可见)" else "添加想法")
                    fragmentIdea.show(childFragmentManager, "edit")
                    fragmentIdea.setInputListener(object : IdeaDialogFt.InputListener { override fun onInput(content: String, type: Int) {
                        // Type 0 means a comment was posted, so the draft is cleared and the count
                        // grows by one in place. Type 1 only keeps the typed text as the draft.
                        when (type) {
                            0 -> {
                                commentTarget = ""
                                // comment_count is stored as a string, so it is parsed, raised by
                                // one and turned back into text.
                                squareAdapter.data[position].item.comment_count = (squareAdapter.data[position].item.comment_count.toInt() + 1).toString()
                                squareAdapter.notifyItemChanged(position)
                            }
                            1 -> {
                                commentTarget = content
                            }
                        }
                    } })
                }
                R.id.tv_forum_content -> {
                    val bundle = Bundle()
                    bundle.putString("id", squareAdapter.data[position].item.id)
                    // The "type" 1 and "position" extras go to DetailAt. The removal handled in
                    // updateForumList uses the same type 1 and a position.
                    bundle.putInt("type", 1)
                    bundle.putInt("position", position)
                    startActivity(DetailAt::class.java, bundle)
                }
            }
        }
        squareAdapter.setStateListener(object : SquareAp.RefreshStateListener {
            override fun onRefreshState(adapterPosition: Int, scrollState: Int) {
                // State 1 moves back one row and state 2 moves forward one row. scrollPosition
                // gets the target row in both cases.
                when (scrollState) {
                    1 -> {
                        // Reaching row 0 while moving back reloads from page 1 with the carried
                        // item and timestamp reset, the same as refresh().
                        if (adapterPosition != 0) {
                            scrollPosition.value = adapterPosition - 1
                        } else {
                            // back at the first item: reload from the first page
                            scrollPosition.value = adapterPosition
                            currentForum = null
                            page = 1
                            lastTimestamp = -1
                            loadForumList("3", page.toString())
                        }

                    }
                    2 -> {
                        scrollPosition.value = adapterPosition + 1
                        // preload the next page near the end of the list
                        if (adapterPosition + 1 == squareAdapter.data.size - 2){
                            page += 1
                            loadForumList("3",  page.toString())
                        }
                    }
                }
            }
        })
        // Long-pressing the text of one of the user's own posts copies its first text entry. The
        // lambda always returns true, so the long press counts as handled even when nothing is
        // copied.
        squareAdapter.setOnItemChildLongClickListener { baseQuickAdapter, view, i ->
            if (view.id == R.id.tv_forum_content) {
                if (UserStore.id == squareAdapter.data[i].item.user_id) {
                    val content = squareAdapter.data[i].item.getForumContentList()?.firstOrNull { listItem ->
                        listItem.content_type == "text"
                    }?.content_detail
                    val activityIn = ViewManager.getInstance().currentActivity()
                    if (activityIn != null && content != null) {
                        AppUtils.copyText(activityIn, content, "复制成功")
                    }
                }
            }
            true
        }
    }

    /**
     * Deletes on the server, then removes the row at the position captured when the menu was
     * opened.
     */
    fun deleteForum(forumId: String? = null, position: Int) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        RequestHelper.execute(
            repository.delete("forum/$forumId"), this
        ).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
            override fun onStart() {
                super.onStart()

            }

            override fun onError(e: ApiException) {
                showToastValue(value = { e.message })
            }

            override fun onSuccess(data: IResponse<Unit>) {
                squareAdapter.remove(position)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * The path joins the user id and forum id with "_", and report_type 2 goes in the body.
     * Results go to SquareVMReportSubscriber, which changes no adapter data here.
     */
    fun reportForum(forumId: String? = null) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val params = mapOf("report_type" to 2)
        RequestHelper.execute(
            repository.postReport("report/" + UserStore.id + "_" + forumId, params), this
        ).subscribe(SquareVMReportSubscriber())
    }

    /**
     * Sends an empty body to the unfavor path. The feed is not changed locally.
     */
    fun removeFavorite(forumId: String? = null) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val params: Map<String, Any> = mapOf()
        RequestHelper.execute(
            repository.unfavor(
                "forum/unfavor/" + UserStore.id + "_" + forumId, params
            ), this
        ).subscribe(SquareVMLessSubscriber())
    }

    /**
     * action_type 10 goes to the userAction path for the target user. Rows by that user stay in
     * the adapter until the next reload.
     */
    fun addBlackList(userId: String? = null) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val params = mapOf("action_type" to 10)
        RequestHelper.execute(
            repository.postUserAction("userAction/" + UserStore.id + "_" + userId, params), this
        ).subscribe(SquareVMBlockSubscriber())
    }

    /**
     * On success the row is marked liked (agree_flag 1) and its string agree_count is raised by
     * one, so the row needs no reload.
     */
    fun agreeForum(forumId: String? = "", position: Int) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val params = mapOf("agree_type" to 2)
        RequestHelper.execute(
            repository.postMap("forum/agree/" + UserStore.id + "_" + forumId, params), this
        ).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
            override fun onStart() {
                super.onStart()

            }

            override fun onError(e: ApiException) {
                showToastValue(value = { e.message })
            }

            override fun onSuccess(data: IResponse<Unit>) {
                squareAdapter.data[position].item.agree_flag = 1
                squareAdapter.data[position].item.agree_count = (squareAdapter.data[position].item.agree_count.toInt() + 1).toString()
                squareAdapter.notifyItemChanged(position)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * The "2" matches the agree_type used by agreeForum. On success agree_flag goes to 0 and the
     * count drops by one.
     */
    fun cancelAgree(forumId: String? = "", position: Int) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        RequestHelper.execute(
            repository.cancelAgree("forum/agree/" + UserStore.id + "_" + forumId, "2"), this
        )
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onStart() {
                    super.onStart()

                }

                override fun onError(e: ApiException) {
                    showToastValue(value = { e.message })
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    squareAdapter.data[position].item.agree_flag = 0
                    squareAdapter.data[position].item.agree_count = (squareAdapter.data[position].item.agree_count.toInt() - 1).toString()
                    squareAdapter.notifyItemChanged(position)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * On success collection_flag becomes 1, the value the share dialog reads as collected.
     */
    fun collectForum(forumId: String? = null, position: Int) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        RequestHelper.execute(
            repository.postCollection("forum/collection/" + UserStore.id + "_" + forumId, mapOf()), this
        ).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
            override fun onStart() {
                super.onStart()

            }

            override fun onError(e: ApiException) {
                showToastValue(value = { e.message })
            }

            override fun onSuccess(data: IResponse<Unit>) {
                showToastValue(value = SquareVMFollowSuccess)
                squareAdapter.data[position].item.collection_flag = 1
                squareAdapter.notifyItemChanged(position)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * On success collection_flag goes back to 2, so choosing option 2 again collects the post.
     */
    fun cancelCollection(forumId: String? = null, position: Int) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        RequestHelper.execute(
            repository.deleteCollection("forum/collection/" + UserStore.id + "_" + forumId), this
        ).subscribe(object : BaseSubscriber<IResponse<Unit>>() {
            override fun onStart() {
                super.onStart()

            }

            override fun onError(e: ApiException) {
                showToastValue(value = { e.message })
            }

            override fun onSuccess(data: IResponse<Unit>) {
                showToastValue(value = SquareVMUnfollowed)
                squareAdapter.data[position].item.collection_flag = 2
                squareAdapter.notifyItemChanged(position)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * status and forumId are force-unwrapped into the body, so the caller must pass both. On
     * success the row takes the new privacy_type, which changes the choices offered next time.
     */
    fun updatePrivacy(status: String? = "1", forumId: String? = null, position: Int) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val params: MutableMap<String, Any> = mutableMapOf("privacy_type" to status!!, "forum_id" to forumId!!)
        RequestHelper.execute(repository.updatePrivacy(params), this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onStart() {
                    super.onStart()

                }

                override fun onError(e: ApiException) {
                    showToastValue(value = { e.message })
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue(value = SquareVMChangeSuccess)
                    squareAdapter.data[position].item.privacy_type = status
                    squareAdapter.notifyItemChanged(position)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * type 1 shows the pin message and any other value the unpin message. Only pin_type in the
     * model is changed here.
     */
    fun updateForumType(forumId: String? = null, type: Int, position: Int) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val params: Map<String, Any> = mapOf("forum_id" to forumId!!, "type" to type.toString())
        RequestHelper.execute(repository.updateForumType(params), this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onError(e: ApiException) {
                    showToastValue(value = { e.message })
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue(value = if (type == 1) PinSuccessText else UnpinSuccessText)
                    squareAdapter.data[position].item.pin_type = type
                }
            })
    }

    /**
     * Clears the carried item, page and timestamp before loading page 1. Without this, a stale
     * currentForum would be put at the top of the new list.
     */
    fun refresh() {
        currentForum = null
        page = 1
        lastTimestamp = -1
        loadForumList("3", page.toString())
    }

    /**
     * Unregisters what onCreate registered, so events stop reaching a destroyed view model.
     */
    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        EventBus.getDefault().unregister(this)
    }

    val messageClick = BindingCommand<Unit>(BindingAction {
        startActivity(MessageAt::class.java)
    })

    val timeMachineClick = BindingCommand<Unit>(BindingAction {
        startActivity(TimeMachineAt::class.java)
    })

    /**
     * Removes a row when type is 1 and the position is still inside the list; an out-of-range
     * position is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateForumList(bean: DeleteForumList){
        if (bean.type == 1){
            if (squareAdapter.data.size > bean.position){
                squareAdapter.remove(bean.position)
            }
        }
    }

    /**
     * For type 1, an edit copies XtmApp.editContent into the first text entry of the row at
     * currentPosition and redraws it; any other type-1 change reloads from page 1. Type 5 clears
     * the message indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(bean: UpdateEvent){
        if (bean.type == 1){
            //修改content
            if (bean.isModify){
                if (currentPosition >= 0) {
                    val data = squareAdapter.data[currentPosition].item
                    if (!data.getForumContentList().isNullOrEmpty()){
                        data.getForumContentList().firstOrNull { listItem ->
                            listItem.content_type == "text"
                        }?.content_detail = XtmApp.editContent
                    }
                    squareAdapter.notifyItemChanged(currentPosition)
                }
            }else{
                refresh()
            }
        }else if (bean.type == 5){
            messageFlag.value = false
        }
    }

    /**
     * Acts only on a successful result (errCode 0) while XtmApp.statusCode is 3, the same code
     * this class passes to createEditRightDialog. Setting statusCode to 0 first means a repeated
     * event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(wxPayVO: WxPayVO) {
        if (wxPayVO.errCode == 0){
            if (XtmApp.statusCode == 3){
                XtmApp.statusCode = 0
                if (payDialog != null){
                    if (payDialog!!.isShowing){
                        payDialog!!.cancel()
                        payDialog = null
                    }
                }
                // The paid right is saved back to UserStore, so the next edit request opens the
                // editor directly.
                if (editRightDetail != null){
                    editRightDetail!!.edit_right_type = 1
                    UserStore.editForum = Gson().toJson(editRightDetail)
                }
                // Builds the same bundle as option 8 from the row stored in currentPosition and
                // opens the editor.
                if (currentPosition >= 0) {
                    val data = squareAdapter.data[currentPosition].item
                    val iconList: MutableList<String> = mutableListOf()
                    for (iconItem in data.getForumContentList()) {
                        if (iconItem.content_type == "img"){
                            iconList.add(iconItem.content_detail)
                        }
                    }
                    val bundle = Bundle()
                    bundle.putStringArrayList("iconList", ArrayList(iconList))
                    bundle.putString("forum_content", data.forum_content)
                    bundle.putString("privacy_type", data.privacy_type)
                    bundle.putString("forum_id", data.id)
                    startActivity(PublishInsAt::class.java, bundle)
                }
            }
        }
    }
}
