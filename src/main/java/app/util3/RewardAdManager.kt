/*
 * Runs rewarded video ads through the ad SDK from one lazily created shared instance.
 * loadRewardVideo shows a loading dialog and requests an ad, and on load plays it at once through
 * showRewardAd. When the ad closes, the listener gets 1 if a verified reward arrived and 0
 * otherwise. Load and playback errors instead feed a per-day failure counter, and the fifth
 * failure opens a prompt whose right button also reports 1. The loaded ad, reward flag, error
 * count and dialog all live in the shared instance, so overlapping loads see the same state.
 */
package app.util3

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weltatra.www.baselibrary.weight.LoadingDialog
import java.util.Calendar

class RewardAdManager private constructor() {
    private val tag = "TTAdManagerHolder"
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Start of the current counting period; isNewDay compares it with the present time.
     */
    private var lastResetTime: Long = System.currentTimeMillis()
    /**
     * Failures since the last reset. It is cleared by a successful load, by a new day, and after
     * the prompt is shown.
     */
    private var errorCount = 0
    /**
     * Null while no dialog is held; showLoadingDialog creates and drops it.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Set by onRewardArrived while an ad plays and read when it closes.
     */
    private var rewarded = false

    companion object {
        /**
         * SYNCHRONIZED makes sure only one instance is created even if several threads touch it
         * first.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardAdManager() }
        val instance: RewardAdManager by instanceHolder
    }

    fun initSdk(context: Context) {
        TTAdSdk.init(context, createAdConfig())
    }

    fun startSdk(callback: TTAdSdk.Callback) {
        TTAdSdk.start(callback)
    }

    private fun createAdConfig(): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .allowShowNotify(true)
            .useMediation(true)
            .customController(CustomController())
            .themeStatus(0)
            .debug(false)
            .directDownloadNetworkType(4, 6)
            .supportMultiProcess(false)
            .build()
    }

    fun getAdManager(): TTAdManager = TTAdSdk.getAdManager()

    /**
     * Only the day of the year is compared, so a reset on day 40 followed by a check on day 41
     * returns true.
     */
    private fun isNewDay(): Boolean {
        val calendar = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        val lastResetCalendar = Calendar.getInstance().apply { timeInMillis = lastResetTime }
        return calendar[Calendar.DAY_OF_YEAR] != lastResetCalendar[Calendar.DAY_OF_YEAR]
    }

    private fun resetState() {
        errorCount = 0
        lastResetTime = System.currentTimeMillis()
    }

    // Counts failed attempts per day; the fifth one offers the change without an ad
    private fun handleFailure(activity: Activity, listener: RewardListener) {
        // Resetting before counting keeps earlier days out: three failures yesterday and one today
        // leave errorCount at 1.
        if (isNewDay()) resetState()
        errorCount++
        if (errorCount == 5) {
            DialogHelper.showPromptDialog(
                activity, "提示", "广告加载貌似有点问题，我们送你一次直接修改的机会吧",
                "不用了", "立即修改", DialogCallback(listener)
            )
            // Resetting after the prompt means five more failures are needed before it appears
            // again.
            resetState()
        }
    }

    fun loadRewardVideo(activity: Activity, adNative: TTAdNative, listener: RewardListener) {
        showLoadingDialog(activity)
        adNative.loadRewardVideoAd(
            AdSlot.Builder()
                .setCodeId("YOUR_REWARD_AD_CODE_ID")
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardAmount(1)
                .setRewardName("次修改瞬间的机会")
                .build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    Log.v("广告---","報錯----${code}----${message}")
                    // The dialog is hidden here because onAdShow, which normally hides it, never
                    // runs after a load error.
                    showLoadingDialog(activity, false)
                    showToastValue { "广告加载出错了,请稍后再试" }
                    handleFailure(activity, listener)
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    Log.v("广告---", "onRewardVideoAdLoad---${ad?.rewardVideoAdType}")
                    // A successful load clears the failure count.
                    resetState()
                    rewardVideoAd = ad
                    // The ad plays as soon as it loads; the two cache callbacks below only log.
                    showRewardAd(activity, listener)
                }

                override fun onRewardVideoCached() {
                    Log.v("广告---", "onRewardVideoCached")
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    Log.v("广告---", "onRewardVideoCached22222")
                }
            })
    }

    private fun showRewardAd(activity: Activity, listener: RewardListener) {
        // A load that delivered a null ad ends here with a toast and the dialog hidden, without
        // counting a failure.
        if (rewardVideoAd == null) {
            showToastValue { "广告加载未完成，请稍后再试" }
            showLoadingDialog(activity, false)
            return
        }

        rewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Log.v("广告---", "展示")
                showLoadingDialog(activity, false)
            }

            override fun onAdVideoBarClick() {
                Log.v("广告---", "点击")
            }

            override fun onAdClose() {
                Log.v("广告---", "关闭")
                // Reports 1 only if onRewardArrived set a verified reward before the close.
                listener.onResult(if (rewarded) 1 else 0)
            }

            override fun onVideoComplete() {
                Log.v("广告---", "广告素材播放完成")
            }

            override fun onVideoError() {
                Log.v("广告---", "展示时出错")
                showLoadingDialog(activity, false)
                showToastValue { "广告加载出错了,请稍后再试" }
                handleFailure(activity, listener)
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onRewardArrived(verify: Boolean, type: Int, bonus: Bundle?) {
                Log.v("广告---", "奖励发放---" + verify + "--" + type + "---" + Gson().toJson(bonus))
                rewarded = verify
            }

            override fun onSkippedVideo() {
                Log.v("广告---", "跳过")
            }
        })
        // Cleared just before showing so a reward from an earlier ad cannot carry over to this
        // one.
        rewarded = false
        rewardVideoAd?.showRewardVideoAd(activity)
        // The reference is dropped after showing, so each loaded ad is shown once; the interaction
        // listener was attached to the ad object itself.
        rewardVideoAd = null
    }

    /**
     * Keeps one dialog at a time. Hiding drops it, so the next show builds a new one on the given
     * activity. While that activity is finishing nothing is shown, and a hide only drops the dialog.
     */
    fun showLoadingDialog(context: Activity, isShow: Boolean = true) {
        // A hide while no dialog is held also builds one here, only to dismiss and drop it below.
        if (loadingDialog == null) loadingDialog = LoadingDialog(context)
        // A second show while the dialog is visible is ignored, so the immersion bar is not
        // initialized twice.
        if (isShow && loadingDialog!!.isShowing) return
        if (!context.isFinishing) {
            if (isShow) {
                ImmersionBar.with(context, loadingDialog!!).init()
                loadingDialog?.show()
            } else {
                // Destroying the immersion bar here matches the init done when the dialog was
                // shown.
                ImmersionBar.destroy(context, loadingDialog!!)
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        } else if (!isShow) {
            loadingDialog = null
        }
    }

    private class CustomController : TTCustomController() {
        override fun alist(): Boolean = false
    }

    /**
     * Only the "right" choice reports 1; any other choice leaves the listener uncalled.
     */
    private class DialogCallback(private val listener: RewardListener) : DialogHelper.OnSelectListener {
        override fun onSelect(from: String) {
            if (from == "right") listener.onResult(1)
        }
    }

    /**
     * Gets 1 when the change should be granted and 0 when the ad closed without a verified reward.
     */
    interface RewardListener {
        fun onResult(result: Int)
    }
}
