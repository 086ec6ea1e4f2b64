/*
 * WeChat login screen with a subtitle whose two bracketed agreement titles are clickable and
 * colored. initView builds that spanned text, configures the Umeng share SDK and subscribes to
 * closeEvent. When WeChat is installed, closeEvent starts getPlatformInfo with authListener.
 * authListener tracks authIdle, toggles the loading dialog and, on success, passes unionid and
 * name to loginByWx. onActivityResult feeds results to the SDK and onDestroy releases it.
 */
package com.nordabex.xtm.login.at

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.util3.AppUtils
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
import com.nordabex.xtm.databinding.LoginNewAtBinding
import com.nordabex.xtm.login.vm.LoginNewVM

class LoginNewAt  : BaseInjectActivity<LoginNewAtBinding, LoginNewVM>() {

    private var shareApi: UMShareAPI? = null // 友盟分享
    var authIdle = true  // 状态锁
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.login_new_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        super.initView()
        // Span bounds are found by searching this text, so any edit must keep two 《…》 pairs with
        // exactly one character between them.
        val str = "第一次登录将自动注册账号，登录即代表你已经\n阅读并同意《用户协议》和《隐私协议》"

        val ssb = SpannableStringBuilder()
        ssb.append(str)
        // 设置事件
        ssb.setSpan(
            AppUtils.createAgreementSpan(0, this),
            str.indexOf("《"),
            str.indexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The second 《 is taken to sit two past the first 》, so 32 + 2 = 34. lastIndexOf("》") + 1
        // = 40 ends the range at the text's length.
        val index = str.indexOf("》") + 2
        ssb.setSpan(
            AppUtils.createAgreementSpan(1, this),
            index,
            str.lastIndexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置颜色
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_31A584)),
            str.indexOf("《"),
            str.indexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The color spans reuse the same two ranges, so the colored text matches the clickable
        // text exactly.
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_31A584)),
            index,
            str.lastIndexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The clickable spans only receive taps once LinkMovementMethod is set. The transparent
        // highlight hides the default tap highlight.
        binding.subtitleText.text = ssb
        // 配置MovementMethod
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        // 设置点击高光color
        binding.subtitleText.highlightColor = ContextCompat.getColor(this, R.color.transparent)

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
        viewModel?.closeEvent?.observe(this@LoginNewAt) { action ->
            if (shareApi?.isInstall(this@LoginNewAt, SHARE_MEDIA.WEIXIN)!!) {
                shareApi?.getPlatformInfo(this@LoginNewAt, SHARE_MEDIA.WEIXIN, authListener)
            } else {
                Toast.makeText(this@LoginNewAt, "您的手机没有该软件，请安装后重试！", Toast.LENGTH_SHORT).show()
            }
        }
        // Finishes the boot page if it is the activity countdownSecondActivity reports, so it does
        // not remain beneath this screen.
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
            // Marks authorization as running so onResume can clear the loading dialog if the user
            // returns before a result arrives.
            authIdle = false
            hideShowLoading(true)
        }

        override fun onComplete(platform: SHARE_MEDIA, i: Int, data: Map<String, String>?) {
            authIdle = true
            hideShowLoading(false)
            // The enum's toString() gives its name. A null map, or any other platform, ends the
            // callback after the loading dialog is hidden.
            if (data != null && platform.toString() == "WEIXIN") {
                Toast.makeText(this@LoginNewAt, ResourceUtils.getString(R.string.authorized_success), Toast.LENGTH_SHORT).show()
                // Round-tripping the map through Gson JSON fills the ThreeDataBean fields whose
                // names match its keys.
                val json = Gson().toJson(data)
                val threeDataBean = Gson().fromJson(json, ThreeDataBean::class.java)
                viewModel?.loginByWx(threeDataBean.unionid, threeDataBean.name)
            }
        }

        override fun onError(platform: SHARE_MEDIA, i: Int, throwable: Throwable) {
            authIdle = true
            hideShowLoading(false)
            Toast.makeText(this@LoginNewAt, ResourceUtils.getString(R.string.authorized_fail), Toast.LENGTH_SHORT).show()
        }

        override fun onCancel(
            platform: SHARE_MEDIA, i: Int
        ) {
            authIdle = true
            hideShowLoading(false)
            Toast.makeText(this@LoginNewAt, ResourceUtils.getString(R.string.authorized_cancel), Toast.LENGTH_SHORT).show()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The SDK needs this result to report the WeChat authorization outcome to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        shareApi?.release()
    }

    override fun onResume() {
        super.onResume()
        // 授权未结束时回到页面，关闭加载框
        if (!authIdle) hideShowLoading(false)
    }
}
