/*
 * Backs the screen for writing a forum post, or for editing one when constructed in modify mode.
 * It holds the text, privacy choice and picked images as LiveData and adapter state, and hands
 * them to the page through events and binding commands. In create mode the text, photos and
 * privacy are read from and written back to UserStore as a draft, and publishing emits a
 * PublishInsBean for the page to send. In modify mode the constructor arguments prefill the form,
 * and publishing calls ShareService.modifyForum directly. onCreate must run before the picker is
 * opened, because it builds the picker style, and it registers with EventBus, which onDestroy
 * undoes.
 */
package com.nordabex.xtm.home.vm

import android.Manifest
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.PublishInsBean
import com.nordabex.xtm.bean.UpdatePhoto
import com.nordabex.xtm.home.ap.PicturesSelectAp
import com.nordabex.xtm.home.at.ImageViewerActivity
import command.BindingAction
import command.BindingCommand
import command.BindingConsumer
import app.util2.DateUtils2
import rx.applySchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import api.ShareDataSource
import api.ShareService
import app.settings.UserStore
import title.TitleColor
import title.TitleViewModel
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.GlideImageEngine
import app.util3.ResourceUtils
import app.util3.showToastById
import app.util3.showToastValue
import java.io.File

/**
 * 社区发布的逻辑处理
 */
class PublishInsVM(
    isModifyMoment: Boolean,
    //修改部分
    private var iconList: List<String>? = null,
    private var forumContent: String? = null,
    private var privacyTypeMoment: String? = null, //动态的隐私类型
    private var forumId: String? = null,
) : BaseViewModel() {
    /**
     * Each view model builds its own ShareService over a new ShareDataSource; the modify path in
     * publishCommand uses it.
     */
    val repository = ShareService(ShareDataSource())

    //是否是修改的模式
    private val modifyMode = isModifyMoment
    /**
     * Null until onCreate(); openGallery() passes it as the picker's UI style.
     */
    private var selectorStyle: PictureSelectorStyle? = null

    //标题栏状态
    val titleBarState = MutableLiveData<TitleViewModel>()

    //日期
    val dateText = MutableLiveData<String>()

    //输入的内容
    val contentText = MutableLiveData<String>()
    /**
     * Privacy code, one of "1", "2" or "3", that updatePrivacyLabel maps to a label and icon;
     * create mode sends it in PublishInsBean, and modify mode shows the code it was given.
     */
    var privacy = "1"

    //隐私 显示的名称
    val privacyLabel = MutableLiveData(ResourceUtils.getString(R.string.jurisdiction_open))

    //隐私 显示的圖標
    val privacyIcon = MutableLiveData<Int>()

    //是否已选择图片
    val hasImages = MediatorLiveData<Boolean>()

    //圖片数据
    val picturesAdapter = PicturesSelectAp()
    /**
     * The selection shared by the picker (as its preselected data), the adapter and the draft.
     * replaceMedia, the delete handler and updatePhoto all change it in place, so its contents and
     * the adapter must be refreshed together.
     */
    val mediaList = mutableListOf<LocalMedia>()

    //发布的动态实体类
    val publishEvent = SingleLiveEvent<PublishInsBean>()

    //字符数量
    val textLengthEvent = SingleLiveEvent<Int>()
    /**
     * Fired after any change to text, privacy or images, with no payload, so the page can re-read
     * the state.
     */
    val refreshEvent = SingleLiveEvent<Unit>()
    /**
     * Set in onCreate to the opposite of modify mode, so editing is allowed only when creating a
     * new post.
     */
    val canEdit = MediatorLiveData<Boolean>()

    /**
     * Runs on each text change. In create mode the whole current text overwrites UserStore.draft,
     * so the draft always matches the last keystroke.
     */
    val textChangeCommand = BindingCommand<String>(BindingConsumer<String> {
        //草稿数据本地存储 只有不是修改状态才会存储
        if (!modifyMode) UserStore.draft = it
        refreshEvent.call()
    })

    /**
     * Rejects blank input: the text is trimmed first, so a value of only spaces counts as empty
     * and shows the hint toast.
     */
    val publishCommand = BindingCommand<Unit>(BindingAction {
        //校验输入的合规性
        if (TextUtils.isEmpty(contentText.value?.trim())) {
            showToastById(R.string.publish_ins_hint)
        } else {
            // Modify mode sends only the text and the original iconList URLs. The images in
            // mediaList are not read on this path.
            if (modifyMode) {
                //参数
                val forumContentBeans = mutableListOf<ForumContentBean>()
                // The body is sent as a JSON list of typed parts: one "text" entry first, then one
                // "img" entry per original image, in iconList order.
                forumContentBeans.add(ForumContentBean(type = "text", content = contentText.value!!))
                iconList?.forEach {
                    forumContentBeans.add(ForumContentBean(type = "img", content = it))
                }
                // forumId must be set in modify mode, since the !! throws NullPointerException
                // when it is null.
                val map = mapOf(
                    "forum_id" to forumId!!,
                    "forum_content_json" to Gson().toJson(forumContentBeans),
                )
                // The activity is finished only when modifyForum succeeds.
                repository.modifyForum(map).applySchedulers(this@PublishInsVM).subscribe(UpdateNameResponseCallback(this@PublishInsVM))
            } else {
                // Create mode does not call the network here. It hands text, privacy code and the
                // live mediaList to observers of publishEvent.
                publishEvent.value = PublishInsBean(contentText.value!!, privacy, mediaList)
            }
        }
    })

    /**
     * 设置权限
     */
    val confirmCommand: BindingCommand<Unit> = BindingCommand<Unit>(BindingAction {
        // Privacy can be changed only when creating a post. The dialog opens with the current
        // code, and the chosen id becomes the new code, label and icon.
        if (!modifyMode) {
            ViewManager.getInstance().currentActivity()?.let {
                DialogHelper.showPrivacyTypeDialog(it, privacy, object : DialogHelper.OnSelectListener {
                    override fun onSelect(id: String) {
                        privacy = id
                        updatePrivacyLabel(id)
                        refreshEvent.call()
                    }
                })
            }
        } else {
            showToastValue { "修改状态下不能修改权限" }
        }
    })

    /**
     * 画廊选择
     */
    val galleryCommand: BindingCommand<Unit> = BindingCommand<Unit>(BindingAction {
        // Requires a current activity, or nothing happens. The picker opens at once only when
        // write storage, read storage and camera are all granted; otherwise a prompt dialog is
        // shown with PermissionResultCallback as its handler.
        ViewManager.getInstance().currentActivity()?.let { activity ->
            app.util2.AppUtils.hideKeyboard(activity)
            val storagePermission = AppUtils.checkPermissionStatus(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            val readPermission = AppUtils.checkPermissionStatus(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            val cameraPermission = AppUtils.checkPermissionStatus(activity, Manifest.permission.CAMERA)
            // 判断相机权限是否授权
            if (storagePermission == AppUtils.PERMISSION_GRANTED && readPermission == AppUtils.PERMISSION_GRANTED && cameraPermission == AppUtils.PERMISSION_GRANTED) {
                openGallery()
            } else {
                val message = activity.getResources().getString(R.string.camera_permissions_hint)
                DialogHelper.showPromptDialog(
                    activity,
                    "申请相机及存储权限",
                    message,
                    "取消",
                    "同意",
                    PermissionResultCallback(storagePermission, cameraPermission, activity, this@PublishInsVM),
                )
            }
        }
    })

    /**
     * 更新已选图片数据
     */
    fun replaceMedia(data: List<LocalMedia>) {
        // Rebuilds the selection from data, keeping entries whose availablePath is not empty, so
        // entries with no usable path are dropped.
        mediaList.clear()
        for (m in data) {
            if (!TextUtils.isEmpty(m.availablePath)) {
                mediaList.add(m)
            } else {
                if (m.availablePath.indexOf("http") != -1) {
                    m.path = m.availablePath
                    mediaList.add(m)
                }
            }
        }
        // After the list is rebuilt, the empty flag, the adapter (limit 4) and the saved draft
        // photo JSON are all updated from the same list.
        hasImages.value = mediaList.size > 0
        picturesAdapter.loadMedias(modifyMode, 4, mediaList)
        // Storing the selection as Gson JSON is what lets onCreate offer it back through the draft
        // dialog on the next visit.
        UserStore.draftPhoto = Gson().toJson(mediaList)
        refreshEvent.call()
    }

    /**
     * Only the codes "1", "2" and "3" are handled. Any other value leaves the current label and
     * icon unchanged.
     */
    fun updatePrivacyLabel(privacyType: String) {
        when (privacyType){
            "1"  ->{
                privacyLabel.value = ResourceUtils.getString(R.string.jurisdiction_open)
                privacyIcon.value = R.drawable.popup_public_icon_preview
            }
            "2"  ->{
                privacyLabel.value = ResourceUtils.getString(R.string.jurisdiction_read_only)
                privacyIcon.value = R.drawable.popup_readonly_icon_preview
            }
            "3"  ->{
                privacyLabel.value = ResourceUtils.getString(R.string.jurisdiction_private)
                privacyIcon.value = R.drawable.popup_private_icon_preview
            }
        }
    }

    /**
     * 相册选择
     */
    fun openGallery() {
        // Opens the picker for images only, with 1 to 4 selections and four columns. The camera
        // shoots PNG and GIFs are listed. The current mediaList is passed as the preselection, so
        // the picker starts from what is already chosen. The result goes back to the current
        // activity under request code 188. selectorStyle is null until onCreate has run.
        PictureSelector.create(ViewManager.getInstance().currentActivity())
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setSelectorUIStyle(selectorStyle)
            .setMaxSelectNum(4)
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.MULTIPLE)  //单选 多选
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .isPreviewAudio(false)
            .isPreviewZoomEffect(true)
            .isPreviewFullScreenMode(true)
            .isWithSelectVideoImage(false)
            .isFastSlidingSelect(true)
            .isOpenClickSound(true)
            .isDisplayCamera(true) // 是否显示拍照按钮
            .isOriginalControl(false)
            .isPageStrategy(true)
            .setCameraImageFormat(PictureMimeType.ofPNG())//相机拍照格式PNG图片
            .setCameraImageFormatForQ(PictureMimeType.ofPNG())//相机拍照格式PNG图片
            .isGif(true) //显示Gif图片
            .setSelectedData(mediaList)
            .isMaxSelectEnabledMask(false) //选择数到了 也可以正常点击
            .setSandboxFileEngine(SandboxFileEngine())
            .setCompressEngine(CompressEngine())
            .forResult(188)
    }

    /**
     * 自定义沙盒文件处理
     */
    class SandboxFileEngine : UriToFileTransformEngine {
        /**
         * Copies the source into the app sandbox and reports the source path together with the
         * copied path to the picker's callback.
         */
        override fun onUriToFileAsyncTransform(
            context: Context?, srcPath: String?,
            mineType: String?, call: OnKeyValueResultCallbackListener?,
        ) {
            call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }

    /**
     * 加载压缩引擎
     */
    class CompressEngine : CompressFileEngine {
        override fun onStartCompress(
            context: Context?,
            source: ArrayList<Uri?>?,
            call: OnKeyValueResultCallbackListener?,
        ) {
            // Compresses the picked images with Luban. Files under 100 KB are skipped, since
            // ignoreBy is in kilobytes. Because && binds tighter than ||, a path is compressed
            // when it is a non-http image URL, or when it is not a GIF. Each output is renamed to
            // DateUtils.getCreateFileName("CMP_") plus the source extension, e.g. "a/photo.png"
            // keeps ".png". A path with no dot gets ".jpg".
            Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setRenameListener { filePath ->
                    val indexOf = filePath.lastIndexOf(".")
                    val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                    DateUtils.getCreateFileName("CMP_") + postfix
                }
                .filter { path ->
                    PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path) || !PictureMimeType.isUrlHasGif(path)
                }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {
                    }

                    // Reports the compressed file path against its source, so the picker can match
                    // results to inputs.
                    override fun onSuccess(source: String?, compressFile: File?) {
                        call?.onCallback(source, compressFile?.absolutePath)
                    }

                    // On failure the source is reported with a null result rather than being left
                    // unanswered.
                    override fun onError(source: String?, e: Throwable?) {
                        call?.onCallback(source, null)
                    }
                }
                )
                .launch()
        }
    }

    /**
     * 给selector设置样式
     */
    private fun applyStyle() {
        // Does nothing without a current activity. The three styles are built here and then stored
        // in selectorStyle, which must already exist, because the ?. calls skip a null style
        // silently.
        ViewManager.getInstance().currentActivity()?.let { activity ->
            val selectMainStyle = SelectMainStyle()
            selectMainStyle.isSelectNumberStyle = true //选中 是否显示数字
            selectMainStyle.setPreviewSelectNumberStyle(false) //预览图 是否显示数字
            selectMainStyle.isPreviewDisplaySelectGallery = true
            selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector)
            selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector)
            selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg)
            selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(activity, R.color.ps_color_53575e))
            selectMainStyle.setSelectNormalText(activity.getResources().getString(R.string.ps_send))
            selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg)
            selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(activity, 52f))
            selectMainStyle.setPreviewSelectText(activity.getResources().getString(R.string.ps_select))
            selectMainStyle.setPreviewSelectTextSize(14)
            selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(activity, R.color.ps_color_white))
            selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(activity, 6f))
            selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg)
            selectMainStyle.setSelectText(activity.getResources().getString(R.string.ps_send_num))
            selectMainStyle.setSelectTextColor(ContextCompat.getColor(activity, R.color.ps_color_white))
            selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(activity, R.color.ps_color_black)
            selectMainStyle.setCompleteSelectRelativeTop(true)
            selectMainStyle.setPreviewSelectRelativeBottom(true)
            selectMainStyle.setAdapterItemIncludeEdge(false)

            // 头部TitleBar 风格
            val titleBarStyle = TitleBarStyle()
            //隐藏 左侧取消按钮
            titleBarStyle.isHideCancelButton = true
            //是否让左侧标题居最左边
            titleBarStyle.isAlbumTitleRelativeLeft = true
            //相册标题的背景
            titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg)
            titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow)
            titleBarStyle.previewTitleLeftBackResource = R.drawable.ps_ic_normal_back
            //创建BottomNavBarStyle对象：底部导航栏风格
            val numberBarStyle = BottomNavBarStyle()
            numberBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(activity, R.color.ps_color_half_grey))
            numberBarStyle.bottomPreviewNormalText = activity.getResources().getString(R.string.ps_preview)
            numberBarStyle.bottomPreviewNormalTextColor = ContextCompat.getColor(activity, R.color.ps_color_9b)
            numberBarStyle.bottomPreviewNormalTextSize = 16
            numberBarStyle.setCompleteCountTips(false)
            numberBarStyle.setBottomPreviewSelectText(activity.getResources().getString(R.string.ps_preview_num))
            numberBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(activity, R.color.ps_color_white)
            // These assignments connect the title bar, bottom bar and main list styles to the
            // shared selectorStyle that openGallery passes to the picker.
            selectorStyle?.titleBarStyle = titleBarStyle
            selectorStyle?.bottomBarStyle = numberBarStyle
            selectorStyle?.selectMainStyle = selectMainStyle
        }
    }

    /**
     * The order matters here. The style is created before applyStyle fills it. The list is cleared
     * before modify-mode or draft data is loaded. Privacy is settled before updatePrivacyLabel
     * runs. Registering with EventBus lets updatePhoto receive events, and a second registration
     * without onDestroy throws in EventBus.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.getDefault().register(this)
        selectorStyle = PictureSelectorStyle()
        applyStyle()
        mediaList.clear()
        titleBarState.value = TitleViewModel(
            MutableLiveData(""),
            MutableLiveData(if (modifyMode) "提交" else "发布"),
            publishCommand,
            null,
            TitleColor.White,
        )
        //修改状态的回显 逻辑
        canEdit.value = !modifyMode
        // Modify mode fills the form from the constructor arguments: privacy falls back to "1",
        // the text and its length are shown, and each icon URL becomes a LocalMedia marked
        // original.
        if (modifyMode) {
            privacy = privacyTypeMoment ?: "1"
            refreshEvent.call()
            forumContent?.let {
                contentText.value = it
                textLengthEvent.value = it.length
            }
            iconList?.let {
                mediaList.clear()
                it.forEach { icon ->
                    val m = LocalMedia()
                    m.isOriginal = true
                    m.originalPath = icon
                    mediaList.add(m)
                }
                hasImages.value = mediaList.size > 0
                picturesAdapter.loadMedias(modifyMode, 4, mediaList)
                refreshEvent.call()
            }
        } else {
            // Create mode reads the stored privacy type and falls back to "1" when its string form
            // is empty.
            privacy = UserStore.privacyType.toString().let { if (it == "") "1" else it }
            refreshEvent.call()

            //填入草稿的数据
            if (UserStore.draft?.trim() != ""
                ||
                !UserStore.draftPhoto.equals("")
            ) {
                //不为空 才需要弹框提示
                ViewManager.getInstance().currentActivity()?.let { activity ->
                    DialogHelper.showDraftDialog(activity, "上次还有内容没编辑完，是否继续？", object : DialogHelper.OnSelectListener {
                        override fun onSelect(id: String) {
                            if (id == "add") {
                                // Choosing "add" restores the saved text and its length, then
                                // restores the saved photos.
                                if (!UserStore.draft.equals("") && UserStore.draft != null) {
                                    contentText.value = UserStore.draft
                                    textLengthEvent.value = UserStore.draft!!.length
                                }
                                if (UserStore.draftPhoto != null && !UserStore.draftPhoto.equals("")) {
                                    // Photo drafts are Gson JSON of LocalMedia, the same form that
                                    // replaceMedia writes.
                                    val data = Gson().fromJson<MutableList<LocalMedia>>(
                                        UserStore.draftPhoto,
                                        object : TypeToken<MutableList<LocalMedia>>() {}.type,
                                    )
                                    for (res in data.size - 1 downTo 0) {
                                        //从相册里 选择出来的 content://media/external/images/media/1000001928这种的地址 从社区中 选中的就是
                                        if (data[res].path.startsWith("content://")) {
                                            if (!AppUtils.fileExists(data[res].realPath)) {
                                                data.removeAt(res)
                                            }
                                        } else {
                                            if (!AppUtils.fileExists(data[res].path)) {
                                                data.removeAt(res)
                                            }
                                        }
                                    }
                                    // Goes through replaceMedia, so the surviving entries also
                                    // refresh the adapter and overwrite the stored photo draft.
                                    replaceMedia(data)
                                }
                            } else {
                                // Any other choice clears both drafts, so the dialog is not
                                // offered again.
                                UserStore.draft = ""
                                UserStore.draftPhoto = ""
                                refreshEvent.call()
                            }
                        }
                    })
                }
            }
        }
        // Runs in both modes, after privacy has been chosen, so the label and icon match the code.
        updatePrivacyLabel(privacy)
        // The date shown is the time the screen was created, formatted with the shared short
        // date-time format.
        dateText.value = DateUtils2.formatMillis(System.currentTimeMillis(), DateUtils2.shortDateTimeFormat.get())
        //图片的adapter 添加
        picturesAdapter.setOnItemChildClickListener { _, view, position ->
            if (!modifyMode) {
                when (view.id) {
                    R.id.iv_delete -> {
                        // Removes the tapped image and reloads the adapter. The flag, the photo
                        // draft and the refresh event are reset only when this was the last image.
                        mediaList.removeAt(position)
                        picturesAdapter.loadMedias(modifyMode, 4, mediaList)
                        if (mediaList.size == 0) {
                            hasImages.value = false
                            UserStore.draftPhoto = ""
                            refreshEvent.call()
                        }
                    }
                    R.id.iv_icon -> {
                        // The final adapter entry with an empty path acts as the add slot and
                        // reopens the picker. Any other tap opens the viewer.
                        if (position == picturesAdapter.data.size - 1 && TextUtils.isEmpty(picturesAdapter.data[position].path)) {
                            ViewManager.getInstance().currentActivity()?.let { app.util2.AppUtils.hideKeyboard(it) }
                            openGallery()
                        } else {
                            // The viewer gets only entries with a non-empty path, while the tapped
                            // position is passed unchanged.
                            val images = ArrayList<String>()
                            for (m in picturesAdapter.data) {
                                if (!TextUtils.isEmpty(m.path)) {
                                    images.add(m.path)
                                }
                            }
                            ViewManager.getInstance().currentActivity()?.let { ImageViewerActivity().launch(it, images, position, true) }
                        }
                    }

                    else -> {
                    }
                }
            } else {
                // 修改模式下屏蔽图片删除和预览功能
                showToastValue { "修改状态下不能编辑图片" }
            }
        }
    }

    /**
     * Unregisters from EventBus to balance the registration in onCreate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Removes the entry at the event's postion and reloads the
     * adapter; the flag, draft and refresh event are not updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePhoto(updatePhoto: UpdatePhoto) {
        mediaList.removeAt(updatePhoto.postion)
        picturesAdapter.loadMedias(modifyMode, 4, mediaList)
    }

    //带参数的工厂
    class PublishInsVMFactory(
        private val isModifyMoment: Boolean,
        //修改部分
        private var iconList: List<String>? = null,
        private var forumContent: String? = null,
        private var privacyType: String? = null, //动态的隐私类型
        private var forumId: String? = null,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes the arguments through by position, so privacyType becomes the view model's
            // privacyTypeMoment.
            return PublishInsVM(isModifyMoment, iconList, forumContent, privacyType, forumId) as T
        }
    }


}
