/*
 * Drives a forum post detail screen: it loads one post by forumId, splits its JSON content into
 * text and image URLs, and publishes the results through LiveData fields and two list adapters
 * that the bound layout observes. The lifecycle calls onCreate, which captures the current
 * Activity as context, builds the empty view for the idea list and then calls loadForum.
 * loadForum's success path calls applyPrivacy, which for privacy type "1" goes on to loadComments.
 * Commands and menu listeners call the request methods here; every one checks the network first,
 * and several edit the shared forumItem in place and call notifyChange. EventBus events,
 * registered in onCreate and unregistered in onDestroy, reload comments, swap in edited content or
 * open the editor after a WeChat payment.
 */
package com.nordabex.xtm.home.vm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseRefreshViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.nordabex.xtm.R
import com.nordabex.xtm.XtmApp
import com.nordabex.xtm.bean.CommentVO
import com.nordabex.xtm.bean.DeleteForumList
import com.nordabex.xtm.bean.EditRightDetailVO
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.bean.WxPayVO
import com.nordabex.xtm.home.ap.DetailIconAp
import com.nordabex.xtm.home.ap.DetailIdeaAp
import com.nordabex.xtm.home.at.PublishInsAt
import command.BindingAction
import command.BindingCommand
import app.util3.ResourceUtils
import exception.ApiException
import app.util3.AppUtils
import app.util3.ImageSaver
import app.util3.AvatarIcons
import app.util3.DialogHelper
import app.util3.ShareHelper
import app.util3.showToastById
import app.util3.showToastValue
import java.util.Locale
import subscriber.BaseSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import api.ShareDataSource as ForumRemoteSource
import api.ShareService as ForumRepository
import rx.applySchedulers
import app.settings.UserStore
import title.TitleColor
import title.TitleViewModel
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import cc.shinichi.library.view.listener.OnBigImageLongClickListener
import app.util2.DateUtils2

/**
 * The constructor needs arguments, so instances come from DetailVMFactory below. type and position
 * are only passed back inside the delete event so the list screen can act on its own row.
 */
class DetailVM(id: String, val type: Int, val position: Int) : BaseRefreshViewModel() {
    /**
     * Set in onCreate from the current Activity. headerCommand, loadForum and previewImage all
     * cast it to Activity, so they assume onCreate has already run with a live Activity.
     */
    var context: Context? = null

    /**
     * Both texts are built in loadForum's success path; toggleLabelCommand compares dateLabel
     * against them to decide which one to show next.
     */
    private var createTimeText: String? = null
    private var publishDateText: String? = null
    /**
     * Created in onCreate only when a current Activity exists, so it stays null otherwise.
     */
    var wxApi: IWXAPI? = null
    /**
     * When onWxPayEvent handles a payment, it flips edit_right_type on this object and stores it
     * as JSON before opening the editor.
     */
    var editRightVo: EditRightDetailVO? = null

    /**
     * Cancelled and cleared by onWxPayEvent, but only if it is showing at that moment.
     */
    var dialog: Dialog? = null
    /**
     * Both views belong to the empty view inflated in onCreate; applyPrivacy swaps their icon and
     * text for each privacy type.
     */
    var emptyImage: ImageView? = null
    var emptyText: TextView? = null
    val forumId: String = id
    /**
     * Every request method below goes through this one repository instance.
     */
    val repository = ForumRepository(ForumRemoteSource())
    val titleModel = MutableLiveData<TitleViewModel>()
    val menuIcon = MediatorLiveData<Int>()
    val ideaAdapter = DetailIdeaAp()
    /**
     * Both privacy events carry "2" when the post has several content entries and "1" otherwise,
     * so observers can tell the two layouts apart.
     */
    val bottomPrivacyEvent: SingleLiveEvent<String> = SingleLiveEvent<String>()
    /**
     * Carries the adapter position of the tapped idea row; it is set only for taps on the
     * cl_idea_item view.
     */
    val ideaClickEvent: SingleLiveEvent<Int> = SingleLiveEvent<Int>()
    /**
     * Holds the post object itself. Success handlers change its fields directly and call
     * notifyChange instead of posting a new value, so observers of this LiveData are not
     * re-triggered by those edits.
     */
    val forumItem = MediatorLiveData<ForumItemVO?>()
    val allIdeasLabel = MutableLiveData<String?>()
    val topPrivacyEvent = SingleLiveEvent<String>()
    val userIcon = MutableLiveData<Int?>()
    val authorName = MutableLiveData<String?>()
    /**
     * Defaults to true and is recomputed on each loadForum success. agreeCommand acts only when it
     * is true, and toggleLabelCommand only when it is false.
     */
    var notOwner: Boolean = true
    val privacyVisible = MutableLiveData(true)
    val commentCountText = MutableLiveData<String>()
    val ideaAddEnabled = MutableLiveData(false)
    val hasIdeas = MutableLiveData(false)
    val agreeState: SingleLiveEvent<Int?> = SingleLiveEvent<Int?>()
    val imageIndexText = MutableLiveData<String?>()
    val multiImage: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val bannerHeight: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val lastVisitText: MutableLiveData<String?> = MutableLiveData<String?>()
    /**
     * Raw image URLs from the content JSON, in content order, with no resize suffix; previewImage
     * and the editor bundle both read them.
     */
    val iconList: MutableList<String> = ArrayList<String>()

    /**
     * Holds the last privacy type from the server or from a successful updatePrivacy call.
     */
    var privacyType: String = "1"

    val dateLabel: MutableLiveData<String?> = MutableLiveData<String?>()
    val iconAdapter: DetailIconAp = DetailIconAp()
    /**
     * Cache for previewImage, filled only while it is empty, so later previews reuse the entries
     * built on the first call.
     */
    val previewImages: MutableList<ImageInfo> = ArrayList<ImageInfo>()

    /**
     * Opens the share dialog only once a post has loaded. It passes 1 when the current user wrote
     * the post and 2 otherwise, plus whether collection_flag is 1 and whether pin_type is 1.
     */
    val headerCommand: BindingCommand<Unit> =
        BindingCommand<Unit>(BindingAction {
            if (forumItem.getValue() != null) {
                ShareHelper.showShareSelectDialog(
                    context as Activity,
                    if (forumItem.getValue()?.user_id == UserStore.getId()) 1 else 2,
                    forumItem.getValue() != null && forumItem.getValue()!!.collection_flag == 1,
                    forumItem.getValue() != null && forumItem.getValue()!!.pin_type == 1,
                    ActionMenuListener(this@DetailVM)
                )
            }
        })

    /**
     * Runs the same loadForum call that onCreate makes, for a pull-to-refresh gesture.
     */
    var refreshCommand: BindingCommand<Unit> =
        BindingCommand<Unit>(BindingAction {
            loadForum()
        })
    val privacyPickCommand: BindingCommand<Unit> =
        BindingCommand<Unit>(BindingAction {
            bottomPrivacyEvent.setValue(if (multiImage.getValue() == true) "2" else "1")
        })
    /**
     * Owners cannot agree with their own post. The current agree_flag decides the direction: 1
     * leads to cancelAgree, any other value to agreeForum. The short vibration comes only when
     * agreeing.
     */
    val agreeCommand: BindingCommand<Unit> =
        BindingCommand<Unit>(BindingAction {
            if (notOwner) {
                val isAgreed = forumItem.getValue()?.agree_flag == 1
                if (!isAgreed) {
                    AppUtils.vibrateShort()
                    agreeForum(forumItem.value?.id)
                } else {
                    cancelAgree(forumItem.value?.id)
                }
            }
        })
    val topPrivacyCommand: BindingCommand<Unit> =
        BindingCommand<Unit>(BindingAction {
            topPrivacyEvent.setValue(if (multiImage.getValue() == true) "2" else "1")
        })
    /**
     * Only the owner can switch between the two texts. Any value that is not createTimeText,
     * including the initial publishDateText, switches the label to createTimeText.
     */
    val toggleLabelCommand: BindingCommand<Unit> =
        BindingCommand<Unit>(BindingAction {
            if (!notOwner) {
                if (dateLabel.getValue() == createTimeText) {
                    dateLabel.setValue(publishDateText)
                } else {
                    dateLabel.setValue(createTimeText)
                }
            }
        })

    /**
     * The path joins the current user id and the post id with an underscore. On success the count
     * string goes up by one, for example "7" becomes "8", and agreeState is set to 1.
     */
    fun agreeForum(id: String? = "") {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.agree("forum/agree/${UserStore.getId()}_$id", mapOf("agree_type" to 2))
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    forumItem.value?.agree_flag = 1
                    forumItem.value?.agree_count = (forumItem.value?.agree_count!!.toInt() + 1).toString()
                    forumItem.value?.notifyChange()
                    agreeState.value = 1
                }

                override fun onComplete() {}

                override fun onStart() {
                    super.onStart()
                }
            })
    }

    /**
     * Only shows a fixed success toast; it leaves forumItem unchanged.
     */
    fun unfavorForum(id: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.unfavor("forum/unfavor/${UserStore.getId()}_$id", emptyMap())
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { "操作成功" }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Mirrors agreeForum: it uses the same path and agree type "2", and on success it sets
     * agree_flag to 0, lowers the count by one and sets agreeState to 0.
     */
    fun cancelAgree(id: String? = "") {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.cancelAgree("forum/agree/${UserStore.getId()}_$id", "2")
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    forumItem.value?.agree_flag = 0
                    forumItem.value?.agree_count = (forumItem.value?.agree_count!!.toInt() - 1).toString()
                    forumItem.value?.notifyChange()
                    agreeState.value = 0
                }

                override fun onComplete() {}

                override fun onStart() {
                    super.onStart()
                }
            })
    }

    /**
     * Sends action_type 10 for the given user and only shows a fixed toast on success.
     */
    fun sendUserAction(userId: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.userAction("userAction/${UserStore.getId()}_$userId", mapOf("action_type" to 10))
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { "操作成功" }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Unlike the other actions, it always uses this screen's forumId rather than a parameter. On
     * success it sets collection_flag to 1 and raises collection_count by one, so headerCommand
     * then reports the post as collected.
     */
    fun collectForum() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.collect("forum/collection/${UserStore.getId()}_$forumId", emptyMap())
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { "收藏成功" }
                    val value = forumItem.value
                    if (value != null) {
                        value.collection_flag = 1
                    }
                    if (value != null) {
                        value.collection_count = (value.collection_count!!.toInt() + 1).toString()
                    }
                    forumItem.value!!.notifyChange()
                }

                override fun onComplete() {}

                override fun onStart() {
                    super.onStart()
                }
            })
    }

    /**
     * The local privacyType is only replaced after the server accepts the change, and applyPrivacy
     * then redraws the idea section for the new value.
     */
    fun updatePrivacy(newPrivacyType: String? = "1") {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // The default value is "1", but an explicit null passed in still fails at this !!.
        val params = mapOf("privacy_type" to newPrivacyType!!, "forum_id" to forumId)
        repository.updatePrivacy(params)
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { "设置成功" }
                    privacyType = newPrivacyType
                    applyPrivacy(privacyType)
                }

                override fun onComplete() {}

                override fun onStart() {
                    super.onStart()
                }
            })
    }

    fun reportForum(id: String) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.report("report/${UserStore.getId()}_$id", mapOf("report_type" to 2))
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { "举报成功" }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Sets collection_flag to 2 rather than 0, and lowers collection_count by one. headerCommand
     * only checks for 1, so either of these values shows the post as not collected.
     */
    fun cancelCollectForum() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.cancelCollect("forum/collection/${UserStore.getId()}_$forumId")
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { "已取消收藏" }
                    val value = forumItem.value
                    if (value != null) {
                        value.collection_flag = 2
                    }
                    if (value != null) {
                        value.collection_count = (value.collection_count!!.toInt() - 1).toString()
                    }
                    forumItem.value!!.notifyChange()
                }

                override fun onComplete() {}

                override fun onStart() {
                    super.onStart()
                }
            })
    }

    /**
     * On success it tells list screens which row to drop and then fires finishEvent. Only type 3
     * also sends the forum id in the event.
     */
    fun deleteForum() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.deleteForum("forum/$forumId")
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    if (type == 3) {
                        EventBus.getDefault().post(DeleteForumList(position, type, forumId))
                    } else {
                        EventBus.getDefault().post(DeleteForumList(position, type))
                    }
                    finishEvent.call()
                }

                override fun onComplete() {}

                override fun onStart() {
                    super.onStart()
                }
            })
    }

    /**
     * The idea section has three modes, chosen by the privacy type string. "1" turns on adding
     * ideas and fetches comments. "2" and "3" clear the count text and the idea list, and "3" also
     * hides the privacy view. Any other value only sets privacyVisible to true.
     */
    fun applyPrivacy(privacyType: String) {
        privacyVisible.setValue(true)
        when (privacyType) {
            "1" -> {
                ideaAddEnabled.setValue(true)
                emptyImage?.setImageResource(R.drawable.detail_public_icon)
                emptyText?.text = "\u7b2c\u4e00\u4e2a\u5199\u60f3\u6cd5\u7684\u4eba\uff0c\u6700\u53ef\u7231"
                // Comments are fetched only in public mode, so for types "2" and "3" the list
                // stays empty without a server call.
                loadComments()
            }
            "2" -> {
                commentCountText.setValue("")
                emptyImage?.setImageResource(R.drawable.detail_readonly_icon)
                emptyText?.text = "\u4f5c\u8005\u60f3\u9759\u9759\uff0c\u60f3\u6cd5\u5df2\u5173\u95ed"
                ideaAddEnabled.setValue(false)
                // Clears the adapter's backing list in place, then notifies, so the empty view
                // with the icon and text set above becomes visible.
                ideaAdapter.data.clear()
                ideaAdapter.notifyDataSetChanged()
                hasIdeas.setValue(false)
            }
            "3" -> {
                commentCountText.setValue("")
                emptyImage?.setImageResource(R.drawable.detail_private_icon)
                emptyText?.text = "\u79c1\u5bc6\u77ac\u95f4\uff0c\u4ec5\u81ea\u5df1\u53ef\u89c1"
                ideaAddEnabled.setValue(false)
                privacyVisible.setValue(false)
                ideaAdapter.data.clear()
                ideaAdapter.notifyDataSetChanged()
                hasIdeas.setValue(false)
            }
            else -> {
            }
        }
    }

    /**
     * Both labels are built from total. When total is missing they show the literal text null, and
     * when the list is null the adapter keeps its current rows.
     */
    fun loadComments() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        repository.getComments(forumId, "", "1", "1", UserStore.getId()!!)
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<CommentVO>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<CommentVO>) {
                    val vo = data.data
                    commentCountText.value = "${vo?.total}\u4e2a\u60f3\u6cd5"
                    allIdeasLabel.value = "\u67e5\u770b\u5168\u90e8 ${vo?.total} \u6761\u60f3\u6cd5"
                    val list = vo?.list
                    if (list != null) {
                        // hasIdeas follows the full list returned by the server, not only the rows
                        // the adapter shows.
                        hasIdeas.value = list.isNotEmpty()
                        // only the first three ideas are shown on the detail page
                        if (list.size > 3) {
                            ideaAdapter.setNewData(list.take(3).toMutableList())
                        } else {
                            ideaAdapter.setNewData(list)
                        }
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * finishRefreshEvent is fired on every path, including the no-network return, so the refresh
     * indicator always stops.
     */
    fun loadForum() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            finishRefreshEvent.call()
            return
        }
        repository.getForumDetail("forum/$forumId", UserStore.getId()!!)
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<ForumItemVO>>() {
                override fun onFailure(e: ApiException) {
                    finishRefreshEvent.call()
                    showToastValue { e.message }
                }

                override fun onSuccess(data: IResponse<ForumItemVO>) {
                    finishRefreshEvent.call()
                    val vo = data.data
                    var content = ""
                    // When forum_content_json is present it takes the place of forum_content. Each
                    // element must contain content_type and content_detail, or getString throws a
                    // JSONException; that is caught here, content stays empty, and the rest of the
                    // item is still published.
                    if (!TextUtils.isEmpty(vo?.forum_content_json)) {
                        try {
                            val array = JSONArray(vo?.forum_content_json)
                            val list = ArrayList<ForumContentBean>()
                            for (i in 0 until array.length()) {
                                val obj = array.get(i) as JSONObject
                                list.add(ForumContentBean(obj.getString("content_type"), obj.getString("content_detail")))
                            }
                            // The list is cleared first so a refresh does not append the same URLs
                            // a second time.
                            iconList.clear()
                            for (bean in list) {
                                if (bean.content_type == "img") {
                                    iconList.add(bean.content_detail)
                                }
                            }
                            // Without a "text" entry in the content array the content stays
                            // empty.
                            content = list.firstOrNull { it.content_type == "text" }?.content_detail ?: ""
                            // The size check counts every entry, text included. A post with one
                            // text entry and one image entry already takes this branch, hides the
                            // single banner by setting its height to 0, and shows "1/1".
                            if (list.size > 1) {
                                multiImage.value = true
                                bannerHeight.value = 0
                                val urls = ArrayList<String>()
                                // OSS resize parameters; GIFs keep their original format
                                for (bean in list.filter { it.content_type == "img" }) {
                                    if (!TextUtils.isEmpty(bean.content_detail)) {
                                        if (bean.content_detail.lowercase(Locale.getDefault()).endsWith(".gif")) {
                                            urls.add(bean.content_detail + "?x-oss-process=image/resize,w_654,w_654")
                                            continue
                                        }
                                    }
                                    // Non-GIF URLs get the same width resize plus webp conversion.
                                    // A URL ending ".GIF" is also treated as a GIF because the
                                    // check runs on the lowercased string.
                                    urls.add(bean.content_detail + "?x-oss-process=image/resize,w_654,w_654/format,webp")
                                }
                                iconAdapter.setNewData(urls)
                                imageIndexText.value = "1/" + iconList.size
                            } else {
                                multiImage.value = false
                                bannerHeight.value = ResourceUtils.dp2px(328f)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        content = vo?.forum_content ?: ""
                    }
                    // The text chosen above replaces forum_content before the item is published,
                    // so views bound to forum_content show either the JSON text or the plain
                    // field.
                    vo?.forum_content = content
                    forumItem.value = vo
                    // create_time is read as seconds and multiplied into milliseconds, so "5"
                    // becomes 5000. A missing value falls back to "0".
                    createTimeText = (context as Activity).resources.getString(R.string.published_on) +
                        DateUtils2.formatDateMillis((vo?.create_time ?: "0").toLong() * 1000)
                    publishDateText = (context as Activity).resources.getString(R.string.published_on) + vo?.date_time
                    dateLabel.value = publishDateText
                    agreeState.value = vo?.agree_flag
                    if (vo != null) {
                        userIcon.value = AvatarIcons.getAvatarIcon(vo.user_sex, vo.block_type)
                    }
                    // This check is the only place that sets notOwner, so the agree and label
                    // commands only behave correctly after a successful load.
                    if (vo?.user_id == UserStore.getId()) {
                        authorName.value = "${vo?.forum_nike_name}\u00b7\u6211"
                        notOwner = false
                    } else {
                        authorName.value = vo?.forum_nike_name
                        notOwner = true
                    }
                    lastVisitText.value = "${vo?.last_login_time}\u6765\u8fc7"
                    // A null privacy_type is stored here as the text null, and applyPrivacy is
                    // then skipped.
                    privacyType = vo?.privacy_type.toString()
                    vo?.privacy_type?.let { applyPrivacy(it) }
                }

                override fun onComplete() {
                    finishRefreshEvent.call()
                }
            })
    }

    /**
     * The order matters: context must be set before the empty view is inflated and before
     * loadForum, whose success path casts context to Activity.
     */
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        EventBus.getDefault().register(this)
        val current = ViewManager.instance.currentActivity()
        context = current
        if (current != null) {
            wxApi = WXAPIFactory.createWXAPI(current, current.resources.getString(R.string.wechat_id))
        }
        // Starts with the single-image banner height; loadForum sets it to 0 when there are
        // several content entries.
        bannerHeight.value = ResourceUtils.dp2px(328f)
        menuIcon.value = R.drawable.nav_icon_more
        titleModel.value = TitleViewModel(MutableLiveData<String>("\u8be6\u60c5"), null, headerCommand, menuIcon, TitleColor.White)
        val view = LayoutInflater.from(context).inflate(R.layout.empty_layout, null)
        emptyImage = view.findViewById<ImageView>(R.id.empty_image)
        emptyText = view.findViewById<TextView>(R.id.empty_text)
        emptyImage?.setImageResource(R.drawable.detail_public_icon)
        emptyText?.text = "\u7b2c\u4e00\u4e2a\u5199\u60f3\u6cd5\u7684\u4eba\uff0c\u6700\u53ef\u7231"
        // This empty view is shared with applyPrivacy, which later changes its image and text in
        // place rather than building a new one.
        view.setPadding(0, ResourceUtils.dp2px(30f), 0, ResourceUtils.dp2px(60f))
        ideaAdapter.setEmptyView(view)
        ideaAdapter.setOnItemChildClickListener { _, itemView, index ->
            if (itemView.id == R.id.cl_idea_item) {
                ideaClickEvent.value = index
            }
        }
        // Tapping a banner image opens the full-screen preview at that image's index.
        iconAdapter.setOnItemChildClickListener { _, itemView, index ->
            if (itemView.id == R.id.iv_icon) {
                previewImage(index)
            }
        }
        loadForum()
    }

    /**
     * Unregistering here balances the register call in onCreate, so a destroyed screen stops
     * getting payment and update events.
     */
    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(wxPayVO: WxPayVO) {
        // errCode 0 is the WeChat SDK success code. The event is handled only when XtmApp.statusCode
        // is 2, and statusCode is reset to 0 first so a repeated event cannot open the editor again.
        if (wxPayVO.errCode == 0) {
            if (XtmApp.statusCode == 2) {
                XtmApp.statusCode = 0
                if (dialog != null) {
                    if (dialog?.isShowing!!) {
                        dialog?.cancel()
                        dialog = null
                    }
                }
                // The stored JSON copy of editRightVo, now marked with edit_right_type 1, is
                // written before the editor starts. The bundle passes the raw image URLs, the
                // current text, the privacy type and the post id.
                val vo = editRightVo
                if (vo != null) {
                    vo.edit_right_type = 1
                    UserStore.editForum = Gson().toJson(vo)
                }
                val bundle = Bundle()
                bundle.putStringArrayList("iconList", ArrayList(iconList))
                bundle.putString("forum_content", forumItem.value?.forum_content)
                bundle.putString("privacy_type", forumItem.value?.privacy_type)
                bundle.putString("forum_id", forumItem.value?.id)
                startActivity(PublishInsAt::class.java, bundle)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(bean: UpdateEvent) {
        if (bean.type == 2) {
            loadComments()
        } else if (bean.type == 1) {
            val value = forumItem.value
            if (value != null) {
                value.forum_content = XtmApp.editContent
                value.notifyChange()
            }
        }
    }

    /**
     * The result is handled by PinRequestCallback, which receives the requested forumType and this
     * view model.
     */
    fun updateForumType(id: String?, forumType: Int) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val params = mapOf("forum_id" to id!!, "type" to forumType.toString())
        repository.updateForumType(params)
            .applySchedulers(this)
            .subscribe(PinRequestCallback(forumType, this))
    }

    /**
     * The preview list is built from iconList in the same order, so the banner index passed in
     * selects the same image.
     */
    fun previewImage(index: Int = 0) {
        if (previewImages.isEmpty()) {
            for (url in iconList) {
                var origin = url
                val thumbnail: String
                // A GIF keeps its raw URL as the origin and gets a resized thumbnail with no
                // format change. Any other image gets webp conversion on both the origin and the
                // thumbnail.
                if (!TextUtils.isEmpty(url) && url.lowercase(Locale.getDefault()).endsWith(".gif")) {
                    thumbnail = url + "?x-oss-process=image/resize,w_654,w_654"
                } else {
                    thumbnail = url + "?x-oss-process=image/resize,w_654,w_654/format,webp"
                    origin = url + "?x-oss-process=image/format,webp"
                }
                val info = ImageInfo()
                info.setOriginUrl(origin)
                info.setThumbnailUrl(thumbnail)
                previewImages.add(info)
            }
        }
        val preview = ImagePreview.getInstance()
        preview.setContext(context as Activity).setIndex(index).setImageInfoList(previewImages).setEnableClickClose(true).setEnableDragClose(true).setEnableUpDragClose(true).setShowDownButton(false)
            .setLoadStrategy(ImagePreview.LoadStrategy.Default)
            .setBigImageLongClickListener(object : OnBigImageLongClickListener {
                // Returning true consumes the long press even when activity is null and no dialog
                // is shown.
                override fun onLongClick(activity: Activity?, view: View?, position: Int): Boolean {
                    if (activity != null) {
                        DialogHelper.showBottomAlertDialog(
                            activity, "\u4fdd\u5b58\u5230\u76f8\u518c", "", "", "\u53d6\u6d88",
                            SaveAlbumChoiceListener(activity, this@DetailVM, position), true
                        )
                    }
                    return true
                }
            }).start()
    }

    /**
     * ViewModelProvider cannot pass constructor arguments by itself, so this factory builds
     * DetailVM with the id, type and position it was given, whatever class is requested.
     */
    class DetailVMFactory(val id: String, val type: Int, val position: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DetailVM(id, type, position) as T
        }
    }
}
