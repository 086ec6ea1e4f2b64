/*
 * WeChat login screen built on the Umeng share SDK. initView configures the SDK and subscribes to
 * the view model's closeEvent. Each event checks that WeChat is installed and starts
 * getPlatformInfo with authListener. The listener flips authIdle, toggles the loading dialog and,
 * on success, maps the returned fields into ThreeDataBean and calls loginWithWechat.
 * onActivityResult forwards results to the SDK so the authorization round trip can finish, and
 * onDestroy releases the SDK.
 */
package com.nordabex.xtm.login.at

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import app.util3.ResourceUtils
import com.google.gson.Gson
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.ThreeDataBean
import com.nordabex.xtm.databinding.LoginAtBinding
import com.nordabex.xtm.login.vm.LoginVM

class LoginAt : BaseInjectActivity<LoginAtBinding, LoginVM>() {
    private var shareApi: UMShareAPI? = null // 友盟分享
    /**
     * This is false only between onStart and one of onComplete, onError or onCancel, and onResume
     * reads it to drop a loading dialog left open.
     */
    var authIdle = true  // 状态锁


    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.login_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        super.initView()
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        shareApi = UMShareAPI.get(this)
        shareApi?.setShareConfig(config)
        // >= android 9.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 使用全屏沉浸式 窗口模式,刘海屏的手机可以实现全屏沉浸式
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Each closeEvent starts a WeChat authorization if the app is installed, and otherwise
        // only shows a toast.
        viewModel?.closeEvent?.observe(this@LoginAt) { action ->
            if (shareApi?.isInstall(this@LoginAt, SHARE_MEDIA.WEIXIN)!!) {
                shareApi?.getPlatformInfo(this@LoginAt, SHARE_MEDIA.WEIXIN, authListener)
            } else {
                Toast.makeText(this@LoginAt, "您的手机没有该软件，请安装后重试！", Toast.LENGTH_SHORT).show()
            }
        }
        // If the activity reported by countdownSecondActivity is the boot page, it is finished so
        // it does not remain beneath this screen.
        val act = ViewManager.instance.countdownSecondActivity()
        if (act != null && act.localClassName == "splash.at.BootPageAt") {
            act.finish()
        }
    }

    /**
     *  微信三方登录
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            authIdle = false
            hideShowLoading(true)
        }

        override fun onComplete(platform: SHARE_MEDIA, i: Int, data: Map<String, String>?) {
            authIdle = true
            hideShowLoading(false)
            // toString() of the enum gives its name, so only WeChat results are used. A null map
            // ends the callback with the loading dialog already hidden.
            if (data != null && platform.toString() == "WEIXIN") {
                Toast.makeText(this@LoginAt, ResourceUtils.getString(R.string.authorized_success), Toast.LENGTH_SHORT).show()
                // The map is round-tripped through Gson JSON so its string keys fill the matching
                // ThreeDataBean fields. Only unionid and name are passed on.
                val json = Gson().toJson(data)
                val threeDataBean = Gson().fromJson(json, ThreeDataBean::class.java)
                viewModel?.loginWithWechat(threeDataBean.unionid, threeDataBean.name)
            }
        }

        override fun onError(platform: SHARE_MEDIA, i: Int, throwable: Throwable) {
            authIdle = true
            hideShowLoading(false)
            Toast.makeText(this@LoginAt, ResourceUtils.getString(R.string.authorized_fail), Toast.LENGTH_SHORT).show()
        }

        override fun onCancel(
            platform: SHARE_MEDIA, i: Int
        ) {
            authIdle = true
            hideShowLoading(false)
            Toast.makeText(this@LoginAt, ResourceUtils.getString(R.string.authorized_cancel), Toast.LENGTH_SHORT).show()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the SDK, which needs it to deliver the outcome of the WeChat
        // authorization screen to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the SDK instance obtained in initView.
        shareApi?.release()
    }

    override fun onResume() {
        super.onResume()
        // 授权未结束时回到页面，关闭加载框
        if (!authIdle) hideShowLoading(false)
    }
}
