/*
 * Runs a home screen with two feed pages, a message header, and a flow that uploads a post's
 * photos and then publishes it. On creation it registers for EventBus, loads the header's service
 * info, and fills the pager with two InstantaneousFt pages. Header LiveData is filled both from
 * loadServiceInfo and from posted ServiceInfoVo events. To publish, populateFromBean queues one
 * upload per media item with an empty placeholder bar for each, and uploadPhoto sends them one at
 * a time through OssUploader. Each success stores the object URL in the matching bar and starts
 * the next upload; after the last one, publishForum sends the text plus all bars as JSON.
 */
package com.nordabex.xtm.home.vm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.settings.UserStore
import app.util2.DateUtils2
import app.util3.AppUtils
import app.util2.DecimalUtils
import app.util3.OssUploader
import app.util3.showToastById
import app.util3.showToastValue
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseRefreshViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.PublishInsBean
import com.nordabex.xtm.bean.ServiceInfoVo
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.bean.UploadPhotoBean
import com.nordabex.xtm.bean.UploadScrollY
import com.nordabex.xtm.home.ap.HomeViewPagerAp
import com.nordabex.xtm.home.at.MessageAt
import com.nordabex.xtm.home.at.PublishInsAt
import com.nordabex.xtm.home.at.SquareHistoryAt
import com.nordabex.xtm.home.ft.InstantaneousFt
import com.nordabex.xtm.setup.at.SetUpAt
import app.util3.ResourceUtils
import api.ShareService
import api.ShareDataSource as ShareServiceImpl
import command.BindingAction
import command.BindingCommand
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.bindLifecycle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.ThreadMode
import exception.ApiException
import subscriber.BaseSubscriber
import java.io.File
import java.io.FileInputStream
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MainVM(
    val childFragmentManager: FragmentManager,
    val refreshLayout: RefreshLayout,
    val context: Context) : BaseRefreshViewModel() {

    /**
     * Network client for both the publish call and the service-info call.
     */
    val apiService = ShareService(ShareServiceImpl())
    /**
     * Shared by reference with pagerAdapter; it is empty until onCreate adds the two pages and
     * notifies the adapter.
     */
    val fragments: ArrayList<InstantaneousFt> = arrayListOf()
    val pagerAdapter = HomeViewPagerAp(childFragmentManager, fragments)
    val hasMessages = MutableLiveData(false)
    val messageCountText = MutableLiveData<String>()
    val lastLoginDate = MutableLiveData<String>()
    val homeText = MutableLiveData<String>()
    /**
     * Holds the count as text, capped at "99+" once it passes 99.
     */
    val badgeText = MutableLiveData("0")
    /**
     * Chooses where setUpCommand goes: 1 opens settings and any other value opens messages. It is
     * changed only through resetType.
     */
    var type = 1
    /**
     * The uploader for the file currently being sent; it is replaced for every photo, so cancel()
     * only reaches the latest one.
     */
    var uploader: OssUploader? = null

    var uploadProgress = SingleLiveEvent<Int>()     // 上传进度值
    val uploading = MutableLiveData(false)          // true表示正在上传图片
    val coverPath = MutableLiveData<String>()       // 第一张图片的路径
    val cornerRadius = MutableLiveData(ResourceUtils.dp2px(6F)) // 圆角

    val publishStatus = MutableLiveData("瞬间正在发布中") //发布中、发布失败
    val publishEnabled = MutableLiveData(true)
    /**
     * One entry per media item, in list order; onSuccess fills content_detail by the item's
     * original index, and publishForum puts a text entry in front.
     */
    var forumContentBars: MutableList<ForumContentBean> = mutableListOf()
    /**
     * Sum of every item's size. It is the divisor for overall progress, while the per-file total
     * arrives as a callback parameter.
     */
    var totalSize = 0L                      // 创作页面发布的资源总大小
    var pendingPhotos: MutableList<UploadPhotoBean> = mutableListOf() //待上传的图片，最大索引数lastIndex
    var failedPhotos: MutableList<UploadPhotoBean> = mutableListOf() // 上传失败的图片
    /**
     * Index of the last queued photo (list size minus one); onSuccess compares uploadIndex with it
     * to decide between the next upload and publishing.
     */
    var lastIndex = 0
    /**
     * Position in pendingPhotos of the upload in progress; it only moves forward on success.
     */
    var uploadIndex = 0
    var privacyType = ""
    var forumText = ""

    /**
     * Grows by a file's size each time that file reports completion, so the next file's progress
     * starts from the bytes already sent.
     */
    var uploadedBytes = 0L    // 已经完成上传的数据量
    val forumContent = MutableLiveData<String>()
    val progressText = MutableLiveData<String>()    // 渲染进度
    val scrollOffset = SingleLiveEvent<Int>()

    /**
     * Index into pagerAdapter.fragments used by the refresh, load-more, publish-success and event
     * handlers; only 0 or 1 is valid because two pages are added.
     */
    var currentPage  = 0

    /**
     * Refreshes the page the user is on, passing the shared refresh layout so the fragment can end
     * its refresh state.
     */
    var likeCommand: BindingCommand<Unit> = BindingCommand(BindingAction() {
        pagerAdapter.fragments[currentPage].refresh(refreshLayout)
    })

    /**
     * Loads more items for the current page through the same shared refresh layout.
     */
    var unlikeCommand: BindingCommand<Unit> = BindingCommand(BindingAction() {
        pagerAdapter.fragments[currentPage].loadMore(refreshLayout)
    })

    /**
     * Opens the composer with request code 510.
     */
    val publishCommand: BindingCommand<Unit> = BindingCommand(BindingAction() {
        AppUtils.vibrateShort()
        startActivityForResult(PublishInsAt::class.java, 510)
    })

    /**
     * Always reads the count from the first page, not the current one, and treats null as 0.
     * History opens only for a positive value, passed as "selectYear".
     */
    val historyCommand: BindingCommand<Unit> = BindingCommand(BindingAction() {
        val selectYear = pagerAdapter.fragments[0].getVmCount() ?: 0
        if (selectYear > 0) {
            val bundle = Bundle()
            bundle.putInt("selectYear", selectYear)
            startActivity(SquareHistoryAt::class.java, bundle)
        }
    })

    /**
     * Turns one file's progress into a whole-post percentage. Example: totalSize 1000,
     * uploadedBytes 400, currentSize 250 gives sum 650, then 0.65 at scale 2 rounding down, then
     * "65" after multiplying by 100 at scale 0. The parameter totalSize shadows the field, so the
     * field is reached through this@MainVM.
     */
    private fun onUploadProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        val sum = (uploadedBytes + currentSize).toString()
        val temp = DecimalUtils.divideWithScale(sum, this@MainVM.totalSize.toString(), RoundingMode.DOWN, 2)
        val result = DecimalUtils.multiplyAdaptiveScale(temp, "100", 0)
        // LiveData.value has to be set on the main thread, so the update is run on the current
        // activity's UI thread; when there is no current activity the update is dropped.
        ViewManager.instance().currentActivity()?.runOnUiThread {
            updateProgressUi(result)
        }
        // When a file reports its full size, that size is folded into uploadedBytes so later files
        // add on top of it.
        if (currentSize == totalSize) {
            uploadedBytes += currentSize
        }
    }

    private fun updateProgressUi(result: String) {
        progressText.value = "$result%"
        // result has scale 0, so toInt() receives a whole-number string such as "65".
        uploadProgress.value = result.toInt()
    }

    fun populateFromBean(bean: PublishInsBean) {
        // 每次prepare之前，属性都要复位
        uploadedBytes = 0L
        uploadIndex = 0
        forumContentBars.clear()
        failedPhotos.clear()
        pendingPhotos.clear()
        totalSize = 0L
        uploading.value = true
        forumContent.value = bean.forum_content
        // This is only a default; the first item's chosen upload path replaces it, and the result
        // becomes the cover preview.
        var firstPath = bean.list[0].availablePath
        bean.list.forEachIndexed { index, localMedia ->
            forumContentBars.add(ForumContentBean("img", ""))
            if (localMedia.availablePath.startsWith("content://")) {
                totalSize += localMedia.size
                if (!AppUtils.fileExists(localMedia.availablePath)) {
                    pendingPhotos.add(UploadPhotoBean(localMedia.realPath, index, localMedia.mimeType))
                    if (index == 0) firstPath = localMedia.realPath
                } else {
                    pendingPhotos.add(UploadPhotoBean(localMedia.availablePath, index, localMedia.mimeType))
                    if (index == 0) firstPath = localMedia.availablePath
                }
            } else {
                totalSize += localMedia.size
                if (!AppUtils.fileExists(localMedia.availablePath)) {
                    if (localMedia.path.startsWith("content://")) {
                        pendingPhotos.add(UploadPhotoBean(localMedia.realPath, index, localMedia.mimeType))
                        if (index == 0) firstPath = localMedia.realPath
                    } else {
                        pendingPhotos.add(UploadPhotoBean(localMedia.path, index, localMedia.mimeType))
                        if (index == 0) firstPath = localMedia.path
                    }
                } else {
                    pendingPhotos.add(UploadPhotoBean(localMedia.availablePath, index, localMedia.mimeType))
                    if (index == 0) firstPath = localMedia.availablePath
                }
            }
        }
        coverPath.value = firstPath
        privacyType = bean.privacy_type
        forumText = bean.forum_content
        lastIndex = bean.list.size - 1
        // Starts the chain with the first photo; each success then schedules the next.
        uploadPhoto(pendingPhotos[uploadIndex])
    }

    /**
     * Returns the stream's available() count for an existing file. A missing file is created
     * empty, logged, and reported as 0.
     */
    fun getFileSize(file: File): Int {
        return if (file.exists()) {
            val fis = FileInputStream(file)
            fis.available()
        } else {
            file.createNewFile()
            Log.e("获取文件大小", "文件不存在!")
            0
        }
    }

    /**
     * Does nothing except show a toast when the network is down. With clearContents true, the
     * image bars are dropped and only the text entry is sent; the upload chain passes false so the
     * URLs are kept. Requires UserStore.id to be non-null.
     */
    fun publishForum(privacyType: String, forumContent: String, clearContents: Boolean) {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        if (clearContents) {
            forumContentBars.clear()
        }
        // Inserting at 0 makes the JSON begin with the text entry, followed by the images in their
        // original order.
        forumContentBars.add(0, ForumContentBean("text", forumContent))
        val map = mapOf(
            "user_id" to UserStore.id!!,
            "privacy_type" to privacyType,
            "forum_content_json" to Gson().toJson(forumContentBars),
            "forum_content" to forumContent
        )
        apiService.publish(map)
            .bindLifecycle(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onError(apiException: ApiException) {
                    showToastValue { apiException.message }
                }
                override fun onStart() {
                    super.onStart()
                }

                // On success it hides the upload banner, refreshes the visible page, remembers the
                // chosen privacy type, and clears the saved draft text and photo.
                override fun onNext(data: IResponse<Unit>) {
                    uploading.value = false
                    pagerAdapter.fragments[currentPage].refresh(refreshLayout)
                    UserStore.privacyType = privacyType
                    UserStore.draftPhoto = ""
                    UserStore.draft = ""
                }
                override fun onComplete() {
                }
            })
    }

    /**
     * Requires a non-null device token and requests the path "service/<user id>".
     */
    fun loadServiceInfo() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        apiService.getServiceInfo("service/${UserStore.id}", UserStore.deviceToken!!)
            .bindLifecycle(this)
            .subscribe(object : BaseSubscriber<IResponse<ServiceInfoVo>>() {
                override fun onError(apiException: ApiException) {
                    showToastValue { apiException.message }
                }
                override fun onStart() {
                    super.onStart()
                }

                override fun onNext(data: IResponse<ServiceInfoVo>) {
                    val bean = data.data!!
                    hasMessages.value = bean.msg_count > 0
                    messageCountText.value = bean.msg_count.toString() + " 条新消息" + "  >  "
                    // Example: a count of 7 shows "7", while 150 shows "99+".
                    badgeText.value = if (bean.msg_count <=  99) "${bean.msg_count}" else "99+"
                    // last_login_time is in seconds and is multiplied by 1000 to get the
                    // milliseconds Date expects; it is then formatted as month and day.
                    val date = Date(bean.last_login_time * 1000L)
                    val sdf = SimpleDateFormat("MM月dd日")
                    lastLoginDate.value = sdf.format(date)
                    homeText.value = bean.home_text
                    // Unlike the event handler below, this path also stores edit rights as JSON
                    // and the ad-close settings in UserStore.
                    UserStore.editForum = Gson().toJson(bean.edit_right_detail)
                    UserStore.hasAdCloseRight = bean.ad_info.adCloseRight
                    UserStore.endCloseAdTime = bean.ad_info.adTime
                    UserStore.closeAdTip = bean.ad_content
                }
                override fun onComplete() {
                }
            })
    }

    fun updateCurrentPage(position: Int) {
        currentPage = position
    }

    @SuppressLint("CheckResult")
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        EventBus.getDefault().register(this)
        loadServiceInfo()
        fragments.add(InstantaneousFt.newInstance("瞬间"))
        fragments.add(InstantaneousFt.newInstance("关注"))
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Cancels any upload still running and removes the EventBus registration made in onCreate.
     */
    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        uploader?.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(bean: UpdateEvent) {
        if (bean.type == 1) {
            pagerAdapter.fragments[currentPage].refresh(refreshLayout)
        } else if (bean.type == 5) {
            hasMessages.value = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateScrollY(bean: UploadScrollY) {
        scrollOffset.value = bean.offset
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateServiceInfo(bean: ServiceInfoVo) {
        hasMessages.value = bean.msg_count > 0
        messageCountText.value = bean.msg_count.toString() + " 条新消息" + "  >  "
        badgeText.value = if (bean.msg_count <=  99) "${bean.msg_count}" else "99+"
        val date = Date(bean.last_login_time * 1000L)
        val sdf = SimpleDateFormat("MM月dd日")
        lastLoginDate.value = sdf.format(date)
        homeText.value = bean.home_text
    }

    fun resetType(type: Int) {
        this.type = type
    }

    val messageCommand : BindingCommand<Unit> =  BindingCommand(BindingAction() {
        startActivity(MessageAt::class.java)
    })

    val setUpCommand : BindingCommand<Unit> =  BindingCommand(BindingAction() {
        if (type == 1) {
            startActivity(SetUpAt::class.java)
        } else {
            startActivity(MessageAt::class.java)
        }
    })

    /**
     * Abandons a publish by hiding the banner, clearing both queues and cancelling the running
     * upload. forumContentBars is left as is until populateFromBean clears it.
     */
    val resetCommand : BindingCommand<Unit> =  BindingCommand(BindingAction() {
        uploading.value = false
        pendingPhotos.clear()
        uploadIndex = 0
        failedPhotos.clear()
        uploader?.cancel()
    })

    /**
     * failedPhotos.last() throws on an empty list. A retry that succeeds continues from
     * uploadIndex, and the retried entry stays in failedPhotos.
     */
    val retryUploadCommand : BindingCommand<Unit> =  BindingCommand(BindingAction() {
        // 重新上传最近一次失败的图片
        uploadPhoto(failedPhotos.last())
    })

    /**
     * Sets the banner back to "publishing" and builds a unique object key from the date, the time
     * and a random five-digit number.
     */
    fun uploadPhoto(info: UploadPhotoBean) {
        publishStatus.value = "瞬间正在发布中"
        publishEnabled.value = true
        val currentTime = "${DateUtils2.getCurrentYear()}-${DateUtils2.getCurrentMonth()}-${DateUtils2.getCurrentDayOfMonth()}-${DateUtils2.getCurrentHour()}_${DateUtils2.getCurrentMinute()}_${DateUtils2.getCurrentSecond()}_${(10000..99999).random()}"
        // The suffix runs from the first dot in compressPath to the end, so "/sdcard/a.jpg" gives
        // ".jpg"; a path with no dot gives an empty suffix.
        val tempSuffix = if (info.compressPath.indexOf(".") == -1) "" else info.compressPath.substring(info.compressPath.indexOf("."))
        var newSuffix = tempSuffix
        // On API 28 and above, the mime type can replace the suffix. For example, "image/png"
        // becomes "/png" and then ".png", which replaces ".jpg"; the suffix is kept when the mime
        // type is empty, has no slash, or gives the same suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            // Android 9.0及以上根据mime type处理后缀名
            var videoSuffix = ""
            val mediaMimeType = info.mimeType
            if (!TextUtils.isEmpty(mediaMimeType)) {
                // 取mime_type值的斜杠后的部分
                val index = mediaMimeType.indexOf("/")
                videoSuffix =
                    if (index == -1) "" else mediaMimeType.substring(index)
                videoSuffix = videoSuffix.replace("/", ".")
            }
            if (TextUtils.isEmpty(videoSuffix) || videoSuffix == tempSuffix) {
                // 如果新后缀和默认后缀相同，则采用默认的
            } else {
                // 如果不同，则采用新后缀
                newSuffix = videoSuffix
            }
        }

        // A fresh uploader is built for each file and stored in the field so that reset and
        // onDestroy can cancel the current one.
        uploader = OssUploader.Builder(this@MainVM.context)
            .setObjectKey("upload/user_app/$currentTime$newSuffix")
            .setFilePath(info.compressPath)
            .build()

        uploader?.setProgressListener { request: PutObjectRequest, currentSize:Long, totalSize:Long ->
            onUploadProgress(request, currentSize, totalSize)
        }
        uploader?.setResultListener(object: OssUploader.ResultListener {
            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // postValue is used because it is allowed from any thread. The upload chain stops
                // here until retryUploadCommand resends the failed file.
                failedPhotos.add(info)
                publishStatus.postValue("瞬间发布失败")
                publishEnabled.postValue(false)
                if (clientException != null) { // 本地异常如网络异常等
                    clientException.printStackTrace()
                }
                if (serviceException != null) { // 服务异常
                    Log.e("图片-ErrorCode", serviceException.errorCode)
                    Log.e("图片-RequestId", serviceException.requestId)
                    Log.e("图片-HostId", serviceException.hostId)
                    Log.e("图片-RawMessage", serviceException.rawMessage)
                }
            }

            // Writes the URL at the item's original index. Example with three photos (lastIndex
            // 2): the successes at uploadIndex 0 and 1 start the next upload, and the success at 2
            // publishes. The next upload and publishForum both run on the UI thread because they
            // set LiveData values.
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // 得到图片链接
                forumContentBars[info.index].content_detail = uploader!!.objectUrl()
                if (uploadIndex < lastIndex) {
                    uploadIndex++
                    uploader?.cancel()
                    ViewManager.instance().currentActivity()?.runOnUiThread {
                        uploadPhoto(pendingPhotos[uploadIndex])
                    }

                } else { // 整体上传完毕
                    ViewManager.instance().currentActivity()?.runOnUiThread {
                        publishForum(privacyType, forumText, false)
                    }
                }
            }
        })
        // 启动任务执行
        uploader?.startUpload()
    }

    /**
     * Needed because MainVM takes constructor arguments. create ignores modelClass and always
     * returns a MainVM cast to T.
     */
    class MainVMFactory(
        val childFragmentManager: FragmentManager,
        val refreshLayout: RefreshLayout,
        val context: Context
    ) : ViewModelProvider.Factory {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MainVM(childFragmentManager, refreshLayout, context) as T
        }
    }
}
