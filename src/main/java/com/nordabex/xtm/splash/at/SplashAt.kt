/*
 * Runs the launch screen: it either shows a splash ad or falls back to the view model's countdown,
 * then routes the user onward. initView checks two ad flags. When both allow ads, it creates
 * adNative and calls loadSplashAd, which starts the ad SDK and only then requests the ad. A
 * failure to start the SDK, to load the ad or to render it falls back to startCountdown. Closing
 * the ad calls navigateNext. skipSplash is set in onStop, so returning to this screen after it was
 * hidden goes straight on instead of showing the splash again.
 */
package com.nordabex.xtm.splash.at

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import app.settings.UserStore
import app.util3.AppUtils
import app.util3.ResourceUtils
import app.util3.RewardAdManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.AtSplashBinding
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.splash.vm.SplashViewModel
import session.UserSession

class SplashAt : BaseInjectActivity<AtSplashBinding, SplashViewModel>() {

    /**
     * False until the first onStop; from then on every onResume navigates away at once.
     */
    private var skipSplash = false

    private var splashAd: CSJSplashAd? = null

    /**
     * Fixed at true, so the ad always gets 4/5 of the screen height.
     */
    private val halfSizeAd: Boolean = true
    /**
     * Passed to the SDK's loadSplashAd as its timeout argument.
     */
    private val splashDelay = 3500
    private var adNative: TTAdNative? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.at_splash
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    /**
     * The factory receives this activity, so the view model is built through it rather than with a
     * default constructor.
     */
    override fun provideViewModel(): SplashViewModel {
        return ViewModelProvider(
            this, SplashViewModel.SplashViewModelFactory(this)
        )[SplashViewModel::class.java]
    }

    private fun loadSplashAd() {
        // The image size is given in pixels and the express size in dp. For example, a 1080x2400
        // px screen at density 3 is 360x800 dp, and the 4/5 scaling gives an image height of 1920
        // px and an express height of 640 dp.
        val screenWidthPx = AppUtils.getScreenWidth(this)
        var imageHeightPx = AppUtils.getScreenHeight(this)
        val screenHeightDp = ResourceUtils.px2dp(imageHeightPx.toFloat())
        val screenWidthDp = ResourceUtils.px2dp(screenWidthPx.toFloat())
        var expressHeightDp = screenHeightDp.toFloat()
        if (halfSizeAd) {
            expressHeightDp = (screenHeightDp * 4 / 5f).toFloat()
            imageHeightPx = (imageHeightPx * 4 / 5f).toInt()
        }

        // The slot is built before the SDK starts and is captured by the success callback below.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId("YOUR_SPLASH_AD_CODE_ID")
            .setImageAcceptedSize(screenWidthPx, imageHeightPx)
            .setExpressViewAcceptedSize(
                screenWidthDp.toFloat(),
                expressHeightDp
            )
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        RewardAdManager.instance.startSdk(object : TTAdSdk.Callback {
            override fun fail(i: Int, str: String?) {
                viewModel?.startCountdown()
            }

            override fun success() {
                // adNative is set in initView just before loadSplashAd is called.
                adNative?.let {
                    it.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
                        // Fades the logo layout out, draws the ad into splashContainer and fades
                        // in splashHalfSizeLayout. The splashAd field set here is the one used
                        // when rendering succeeds.
                        override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
                            splashAd = csjSplashAd
                            fadeOut(binding.llLayout)
                            splashAd?.showSplashView(
                                binding.splashContainer
                            )
                            fadeIn(binding.splashHalfSizeLayout)
                        }

                        override fun onSplashLoadFail(csjAdError: CSJAdError) {
                            viewModel?.startCountdown()
                        }

                        override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                            // The close listener is attached only after rendering succeeds. If the
                            // ad renders, leaving this screen depends on the ad's close event
                            // rather than on the countdown.
                            splashAd?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                                override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
                                    Log.d("多少onSplashAdShow", "onAdShow")
                                }

                                override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
                                    Log.d("多少onSplashAdClick", "onAdClicked")
                                }

                                override fun onSplashAdClose(csjSplashAd: CSJSplashAd, i: Int) {
                                    navigateNext()
                                }
                            })
                        }


                        override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
                            Log.d("多少onSplashAdClick", "onSplashRenderFail")
                            viewModel?.startCountdown()
                        }


                    }, splashDelay)
                }
            }

        })
    }

    private fun navigateNext() {
        // The branch order matters. An empty access token goes to the boot pages even when a
        // privacy password is set. A privacy password goes to PrivacyPassLoginAt, and everything
        // else goes to MainActivity. finish() keeps the splash off the back stack.
        val intent = when {
            TextUtils.isEmpty(UserStore.getAccessToken()) -> Intent(this, BootPageAt::class.java)
            UserStore.isPrivacyPassword() -> Intent(this, PrivacyPassLoginAt::class.java)
            else -> Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun initView() {
        super.initView()
        // Both the session flag and the stored setting must allow ads; otherwise the countdown
        // starts directly.
        if (UserSession.getInstance().isAdEnabled() && UserStore.isOpenScreenAd()) {
            adNative = RewardAdManager.instance.getAdManager().createAdNative(this)
            loadSplashAd()
        } else {
            viewModel?.startCountdown()
        }
    }


    fun fadeIn(view: View) {
        // Does nothing if the view is already visible. Visibility is set right after the 0-to-1
        // alpha animation starts, and the view is re-enabled when it ends, undoing what fadeOut
        // disabled.
        if (view.visibility == View.VISIBLE) {
            return
        }

        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 500
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                view.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(alphaAnimation)
        view.visibility = View.VISIBLE
    }

    fun fadeOut(view: View) {
        // Does nothing unless the view is visible. The view is disabled immediately to stop taps,
        // but it is set to GONE only when the 500 ms fade ends, so the fade stays visible.
        if (view.visibility != View.VISIBLE) {
            return
        }
        view.isEnabled = false
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 500
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(alphaAnimation)
    }

    override fun onResume() {
        // Navigation is checked before super.onResume. skipSplash is true only after this activity
        // has been stopped once, for example when the user left the screen.
        if (skipSplash) {
            navigateNext()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        skipSplash = true
    }

}
