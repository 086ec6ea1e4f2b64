/*
 * Builds three bottom-sheet dialogs and sends images or mini-program cards to WeChat through the
 * Umeng share SDK. The three dialogs are a post action menu, an edit-right purchase sheet and a
 * poster share sheet. Every dialog fills the screen, dims the background by 0.4, sits at the
 * bottom, and ties ImmersionBar to its window. The poster sheet works as a polling loop:
 * showShareSelect resets the object's fields and calls loadShareImage, and ShareDetailSubscriber
 * asks again every 500 ms until share_img arrives or ten requests have failed. Glide then loads
 * the image into PosterImageTarget, which enables sharing. Those fields belong to the most
 * recently opened poster sheet, so only one such sheet can be tracked at a time.
 */
package app.util3

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.network.IResponse
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.EditRightDetailVO
import com.nordabex.xtm.bean.ShareDetail
import com.nordabex.xtm.bean.ShareVO
import app.settings.AppConfig
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy
import api.ShareDataSource as ShareRemote
import api.ShareService
import exception.ApiException
import subscriber.BaseSubscriber
import api.ShareService as EditRightDataSource
import api.ShareDataSource as EditRightRepository

/**
 * The fields below keep views and the dialog from the latest showShareSelect call in a singleton,
 * so the lint check for static view references is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object ShareHelper {

    /**
     * Gates both share buttons; it is set true only in PosterImageTarget once the image is on
     * screen, and reset to false by showShareSelect and by any response without share_img.
     */
    private var posterLoaded: Boolean = false
    /**
     * These lateinit views and shareDialog are assigned only in showShareSelect, and the
     * subscriber and target read them, so those paths must not run before showShareSelect has been
     * called at least once.
     */
    private lateinit var ivPosterLottie: LottieAnimationView
    private lateinit var ivPoster: ImageView
    private lateinit var shareDialog: Dialog
    /**
     * Nullable buttons, dimmed to alpha 0.3 until the poster is ready and restored to 1 by
     * PosterImageTarget.
     */
    private var wechatButton: TextView? = null
    private var friendsCircleButton: TextView? = null
    /**
     * Counts poster requests for the current sheet: reset to 0 in showShareSelect and incremented
     * before each request, so the tenth empty response (retryCount 10) ends polling after about
     * 4.5 s of 500 ms waits.
     */
    private var retryCount = 0
    private var shareService: ShareService? = null
    /**
     * Last non-empty share_img; the share buttons pass it to shareImage.
     */
    private var shareImageUrl: String? = null
    /**
     * Reassigned on every shareImage or shareMiniProgram call.
     */
    var shareApi: UMShareAPI? = null
    /**
     * All callbacks are empty, so the start, result, error and cancel of a share are not reported
     * anywhere.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onResult(platform: SHARE_MEDIA) {}
        override fun onError(platform: SHARE_MEDIA, error: Throwable) {}
        override fun onCancel(platform: SHARE_MEDIA) {}
    }

    /**
     * 显示分享选择弹窗
     *
     * @param context   弹窗所在的Activity
     * @param shareType 1,自己的动态 2,别人的动态
     * @param isLike    是否已关注
     * @param isCollect 动态是否已置顶
     * @param listener  选项回调
     */
    fun showShareSelectDialog(
        context: Activity, shareType: Int,
        isLike: Boolean = false, isCollect: Boolean, listener: ShareOptionListener,
    ) {
        val view = View.inflate(context, R.layout.dialog_share_layout, null)
        val sharePosterTv: TextView = view.findViewById(R.id.tv_poster)
        val shareCancelTv: TextView = view.findViewById(R.id.tv_cancel)
        val shareDeleteTv: TextView = view.findViewById(R.id.tv_delete)
        val shareModifyTv: TextView = view.findViewById(R.id.tv_modify)
        val shareTopTv: TextView = view.findViewById(R.id.tv_top)
        val shareVisibilityTv: TextView = view.findViewById(R.id.tv_visibility)

        val shareFollowTv: TextView = view.findViewById(R.id.tv_follow)
        val shareNoLikeTv: TextView = view.findViewById(R.id.tv_no_like)
        val shareReportTv: TextView = view.findViewById(R.id.tv_report)
        val shareBlockTv: TextView = view.findViewById(R.id.tv_block)
        val sharePostEmptyView = view.findViewById<View>(R.id.empty_view)
        // Everything is hidden first: owner options use GONE so they take no space, while the
        // options for other users' posts use INVISIBLE so they keep their row space; a shareType
        // other than 1 or 2 leaves both groups hidden.
        shareVisibilityTv.visibility = View.GONE
        shareDeleteTv.visibility = View.GONE
        shareModifyTv.visibility = View.GONE
        shareTopTv.visibility = View.GONE

        shareFollowTv.visibility = View.INVISIBLE
        shareNoLikeTv.visibility = View.INVISIBLE
        shareReportTv.visibility = View.INVISIBLE
        shareBlockTv.visibility = View.INVISIBLE
        when (shareType) {
            1 -> {
                shareVisibilityTv.visibility = View.VISIBLE
                shareDeleteTv.visibility = View.VISIBLE
                shareModifyTv.visibility = View.VISIBLE
                shareTopTv.visibility = View.VISIBLE
                // The pin icon shows the selected drawable when isCollect is true and the normal
                // one otherwise.
                shareTopTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    if (isCollect) ContextCompat.getDrawable(
                        context,
                        R.drawable.toolbar_pin_moment_btn_selected
                    ) else ContextCompat.getDrawable(
                        context,
                        R.drawable.toolbar_pin_moment_btn_normal
                    ),
                    null,
                    null
                )
            }

            2 -> {
                shareFollowTv.visibility = View.VISIBLE
                shareNoLikeTv.visibility = View.VISIBLE
                shareReportTv.visibility = View.VISIBLE
                shareBlockTv.visibility = View.VISIBLE
                // The follow icon shows the selected drawable when isLike is true and the normal
                // one otherwise.
                shareFollowTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    if (isLike) ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_attention_selected
                    ) else ContextCompat.getDrawable(context, R.drawable.icon_attention_normal),
                    null,
                    null
                )
            }

        }
        val dialog = Dialog(context, R.style.BottomDialogTheme)
        val dialogWindow = dialog.window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.Popupwindow) //添加动画
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setDimAmount(0.4f)
        val lp = dialogWindow.attributes
        // The window covers the whole screen, so taps outside the sheet content land on the
        // layout; empty_view's click listener handles dismissing.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        dialog.setContentView(view)
        dialog.show()
        // Masks uiMode with UI_MODE_NIGHT_MASK, so night mode yields true and turns on the dark
        // status-bar font and auto dark mode.
        val isNight =
            ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        ImmersionBar.with(context, dialog, true).statusBarDarkFont(isNight)
            .navigationBarColor(R.color.transparent)
            .statusBarColor(R.color.transparent)
            .autoDarkModeEnable(isNight)
            .flymeOSStatusBarFontColor(R.color.colorPrimary)
            .init()
        // Option codes sent to the listener: 7 poster, 1 delete, 8 modify, 9 pin, 2 follow, 3 not
        // interested, 4 report, 5 block, 6 visibility. Each option reports its code before
        // dismissing, while cancel and the empty area dismiss with no callback.
        sharePosterTv.setOnClickListener { listener.onOptionSelected(7);dialog.dismiss() }
        shareCancelTv.setOnClickListener { dialog.dismiss() }
        shareDeleteTv.setOnClickListener { listener.onOptionSelected(1);dialog.dismiss() }
        shareModifyTv.setOnClickListener { listener.onOptionSelected(8);dialog.dismiss() }
        shareTopTv.setOnClickListener { listener.onOptionSelected(9);dialog.dismiss() }

        shareFollowTv.setOnClickListener { listener.onOptionSelected(2);dialog.dismiss() }
        shareNoLikeTv.setOnClickListener { listener.onOptionSelected(3);dialog.dismiss() }
        shareReportTv.setOnClickListener { listener.onOptionSelected(4);dialog.dismiss() }
        shareBlockTv.setOnClickListener { listener.onOptionSelected(5);dialog.dismiss() }
        shareVisibilityTv.setOnClickListener { listener.onOptionSelected(6);dialog.dismiss() }
        sharePostEmptyView.setOnClickListener { dialog.dismiss() }
        // The cancel listener runs only when the dialog is cancelled, for example by a back press,
        // and not for the dismiss() calls in the click handlers.
        dialog.setOnCancelListener { ImmersionBar.destroy(context, dialog, true) }
    }

    /**
     * 分享选项监听器，可根据对应的选项进行回调
     */
    interface ShareOptionListener {
        fun onOptionSelected(optionCode: Int)
    }

    /**
     * Shows the sheet immediately and also returns it, so the caller can dismiss it later.
     */
    fun createEditRightDialog(
        context: Activity,
        vm: BaseViewModel,
        api: IWXAPI?,
        orderSource: Int,
        dataInfo: EditRightDetailVO? = null,
        listener: ShareOptionListener,
    ): Dialog {
        // This data source is built here and passed to the pay-type dialog when the buyout option
        // is tapped.
        val dataSource = EditRightDataSource(EditRightRepository())
        val view = View.inflate(context, R.layout.dialog_modify_square, null)
        val shareAdvertisementLl: LinearLayout = view.findViewById(R.id.ll_advertisement)
        val shareBuyoutTv: TextView = view.findViewById(R.id.tv_buyout)
        val sharePostEmptyView = view.findViewById<View>(R.id.empty_view)
        val dialog = Dialog(context, R.style.BottomDialogTheme)
        val dialogWindow = dialog.window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.Popupwindow) //添加动画
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setDimAmount(0.4f)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp

        dialog.setContentView(view)
        dialog.show()
        val isNight =
            ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        ImmersionBar.with(context, dialog, true).statusBarDarkFont(isNight)
            .navigationBarColor(R.color.transparent)
            .statusBarColor(R.color.transparent)
            .autoDarkModeEnable(isNight)
            .flymeOSStatusBarFontColor(R.color.colorPrimary)
            .init()

        // When dataInfo is null the note text is null, so the TextView shows nothing.
        shareBuyoutTv.text = dataInfo?.edit_right_note

        // Loads a reward video through RewardAdManager; only a result of 1 reports option 0 and
        // closes the sheet, and any other result leaves the sheet open.
        shareAdvertisementLl.setOnClickListener {
            /**
             * 穿山甲广告SDK调起
             */
            val rewardAdManager = RewardAdManager.instance
            val ttAdNative = rewardAdManager.getAdManager().createAdNative(context.applicationContext)
            rewardAdManager.loadRewardVideo(context, ttAdNative, object : RewardAdManager.RewardListener {
                override fun onResult(selected: Int) {
                    if (selected == 1) {
                        listener.onOptionSelected(0)
                        dialog.dismiss()
                    }
                }
            })
        }
        shareBuyoutTv.setOnClickListener {
            // The price falls back to "0" when dataInfo or edit_right_price is null; "2" and
            // orderSource are passed through unchanged.
            val price = dataInfo?.edit_right_price ?: "0"
            DialogHelper.showPayTypeDialog(context, vm, api, dataSource, price, "2", orderSource)
        }

        sharePostEmptyView.setOnClickListener { dialog.dismiss() }
        dialog.setOnCancelListener { ImmersionBar.destroy(context, dialog, true) }
        return dialog
    }

    /**
     * Must run before any poster polling, because it assigns the lateinit views and shareDialog
     * that the subscriber uses.
     */
    fun showShareSelect(context: Activity, posterImageId: String? = null) {
        val itemView = View.inflate(context, R.layout.dialog_share_poster_layout, null)
        ivPosterLottie = itemView.findViewById(R.id.iv_poster_lottie)
        ivPoster = itemView.findViewById(R.id.iv_poster)
        wechatButton = itemView.findViewById(R.id.tv_wechat)
        friendsCircleButton = itemView.findViewById(R.id.tv_pengyouquan)
        val shareCancelTv: TextView = itemView.findViewById(R.id.tv_cancel)

        shareDialog = Dialog(context, R.style.BottomDialogTheme)
        val dialogWindow = shareDialog.window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.Popupwindow) //添加动画
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setDimAmount(0.4f)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        shareDialog.setContentView(itemView)
        shareDialog.show()
        val isNight =
            ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        ImmersionBar.with(context, shareDialog, true).statusBarDarkFont(true)
            .navigationBarColor(R.color.transparent)
            .statusBarColor(R.color.transparent)
            .autoDarkModeEnable(isNight)
            .flymeOSStatusBarFontColor(R.color.colorPrimary)
            .init()
        // The buttons start dimmed and posterLoaded starts false, so taps do nothing until the
        // poster has been drawn.
        wechatButton?.alpha = 0.3f
        friendsCircleButton?.alpha = 0.3f
        posterLoaded = false
        // A new service and a zeroed retryCount give each sheet its own ten-request limit.
        shareService = ShareService(ShareRemote())
        retryCount = 0
        loadShareImage(context, posterImageId)
        // Once the poster is loaded, a tap shares the stored URL to the chat platform and closes
        // the sheet; before that the tap is ignored.
        wechatButton?.setOnClickListener {
            if (posterLoaded) {
                shareImage(context, SHARE_MEDIA.WEIXIN, shareImageUrl);shareDialog.dismiss()
            }
        }
        friendsCircleButton?.setOnClickListener {
            if (posterLoaded) {
                shareImage(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareImageUrl);shareDialog.dismiss()
            }
        }
        shareCancelTv.setOnClickListener { shareDialog.dismiss() }
        shareDialog.setOnCancelListener { ImmersionBar.destroy(context, shareDialog, true) }
    }

    /**
     * Increments retryCount before requesting, so the first request counts as 1. No request is
     * sent if shareService is null or fetchShareDetail returns null. The path is built from the id
     * through a string template.
     */
    private fun loadShareImage(activity: Context, posterImageId: String? = null) {
        retryCount++
        shareService?.apply {
            fetchShareDetail("forumImg/$posterImageId")?.subscribe(
                ShareDetailSubscriber(
                    activity,
                    posterImageId
                )
            )
        }
    }

    /**
     * Receives each poster response. onError only shows the error message and schedules no retry,
     * so an API error ends polling with the buttons still dimmed.
     */
    private class ShareDetailSubscriber(
        private val activity: Context, private val imageId: String?
    ) : BaseSubscriber<IResponse<ShareDetail>>() {
        override fun onStart() {
            super.onStart()
        }

        override fun onError(e: ApiException) {
            showToastValue {
                e.errorMessage
            }
        }

        override fun onComplete() {

        }

        /**
         * Does nothing when the response has no data or the sheet is no longer showing, so closing
         * the sheet stops polling. An empty share_img schedules another request on ivPoster after
         * 500 ms, or at retryCount 10 shows a toast and closes the sheet. For example, at
         * retryCount 3 the next request makes it 4. A non-empty share_img is stored and loaded by
         * Glide.
         */
        override fun onNext(data: IResponse<ShareDetail>) {
            val shareDetail = data.data
            if (shareDetail != null) {
                if (shareDialog != null) {
                    if (shareDialog.isShowing) {
                        if (TextUtils.isEmpty(shareDetail.share_img)) {
                            posterLoaded = false
                            if (retryCount >= 10) {
                                showToastValue {
                                    "瞬间生成失败，请重试"
                                }
                                shareDialog.dismiss()
                            } else {
                                // 海报尚未生成，稍后重新请求
                                ivPoster.postDelayed({ loadShareImage(activity, imageId) }, 500)
                            }
                        } else {
                            shareImageUrl = shareDetail.share_img
                            Glide.with(activity).load(shareDetail.share_img).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(PosterImageTarget(ivPoster))
                        }
                    }
                }
            }
        }

        /**
         * Called only when Glide delivers the drawable: it replaces the Lottie animation with the
         * poster, sets posterLoaded and restores the button alpha. If the load fails this never
         * runs, and the buttons stay dimmed.
         */
        class PosterImageTarget(view: ImageView?) : DrawableImageViewTarget(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)
                ivPoster.visibility = View.VISIBLE
                ivPosterLottie.cancelAnimation()
                ivPosterLottie.visibility = View.GONE
                posterLoaded = true
                wechatButton?.alpha = 1f
                friendsCircleButton?.alpha = 1f
            }
        }
    }


    /**
     * Checks that the WEIXIN app is installed even when type is WEIXIN_CIRCLE, and shows a toast
     * and returns if it is missing. An empty URL makes the main image the launcher icon, while the
     * thumbnail is always built from posterImageUrl.
     */
    fun shareImage(activity: Activity, type: SHARE_MEDIA, posterImageUrl: String? = null) {
        shareApi = UMShareAPI.get(activity)
        if (!shareApi?.isInstall(activity, SHARE_MEDIA.WEIXIN)!!) {
            showToastValue {
                "抱歉，您尚未安装微信！"
            };return
        }
        val image = if (TextUtils.isEmpty(posterImageUrl)) {
            UMImage(activity, R.mipmap.ic_launcher)
        } else {
            UMImage(activity, posterImageUrl)
        }
        image.setThumb(UMImage(activity, posterImageUrl))
        ShareAction(activity).withMedia(image)
            .setPlatform(type)
            .setCallback(shareListener).share()
    }

    /**
     * 分享小程序
     * @param activity 上下文
     * @param shareInfoBean 分享小程序的相关信息bean
     */
    fun shareMiniProgram(activity: Activity, shareInfoBean: ShareVO) {
        // Uses the same install check as shareImage, then builds a mini-program card with
        // AppConfig.baseUrl plus "app/" as its web address, the logo as thumbnail, and the bean's
        // title and path.
        shareApi = UMShareAPI.get(activity)
        if (!shareApi?.isInstall(activity, SHARE_MEDIA.WEIXIN)!!) {
            showToastValue {
                "抱歉，您尚未安装微信！"
            };return
        }
        val image = UMImage(activity, shareInfoBean.logo)
        val umMin = UMMin(AppConfig.baseUrl + "app/")
        umMin.setThumb(image)
        umMin.setTitle(shareInfoBean.title)
        // Null or empty content becomes an empty description rather than being passed through.
        if (!TextUtils.isEmpty(shareInfoBean.content)) {
            umMin.setDescription(shareInfoBean.content)
        } else {
            umMin.setDescription("")
        }
        //小程序页面路径
        umMin.setPath(shareInfoBean.path)
        //小程序原始ID
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID")
        // The card is sent only to the WEIXIN platform, with the same no-op listener.
        ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share()
    }
}
