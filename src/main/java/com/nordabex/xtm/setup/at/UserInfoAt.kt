/*
 * Runs the profile editing screen on top of UserInfoVM. It observes the loaded user and location
 * to fill the rows, and opens the system settings when location permission is refused for good. It
 * starts WeChat authorization when the view model asks to bind WeChat. The UMShareAPI instance
 * obtained in initView is used by the bind flow and released in onDestroy. Going back first saves
 * a changed nickname through the view model; otherwise it leaves at once.
 */
package com.nordabex.xtm.setup.at

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.util3.AppUtils
import app.util3.ResourceUtils
import com.google.gson.Gson
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.ThreeDataBean
import com.nordabex.xtm.databinding.UserInfoAtBinding
import com.nordabex.xtm.setup.vm.UserInfoVM

/**
 * 编辑资料：昵称、性别、所在地区、手机号、微信绑定
 */
class UserInfoAt : BaseInjectActivity<UserInfoAtBinding, UserInfoVM>() {
    /**
     * Null until initView runs, which is why every use goes through a safe call.
     */
    private var shareApi: UMShareAPI? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.user_info_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        super.initView()
        shareApi = UMShareAPI.get(this)
        // 各行显示性别、手机号、绑定的微信名与所在地区
        viewModel?.userCenter?.observe(this) { user ->
            binding.itemThird.setContent(user?.sexInfo ?: when (user?.sex) { "1" -> "男"; "2" -> "女"; "3" -> "保密"; else -> "" })
            binding.itemSecond.setContent(user?.phone)
            binding.itemFourth.setContent(user?.wx_name)
        }
        viewModel?.location?.observe(this) { binding.itemFirst.setContent(it) }
        // 定位权限被永久拒绝，去系统设置里打开
        viewModel?.permissionDeniedEvent?.observe(this) {
            startActivity(AppUtils.getAppSettingsIntent(this))
        }
        // 绑定微信：先微信授权，拿到unionid和微信名后提交
        viewModel?.wxBindEvent?.observe(this) {
            // Without WeChat installed, authorization is not started and only a toast is shown.
            if (shareApi?.isInstall(this, SHARE_MEDIA.WEIXIN) == true) {
                shareApi?.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
            } else {
                Toast.makeText(this, "您的手机没有该软件，请安装后重试！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * onStart shows the loading indicator, and each of the other three callbacks hides it again.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            hideShowLoading(true)
        }

        override fun onComplete(platform: SHARE_MEDIA, i: Int, data: Map<String, String>?) {
            hideShowLoading(false)
            if (data != null && platform == SHARE_MEDIA.WEIXIN) {
                // The result map is turned into JSON and back so that its keys fill the
                // ThreeDataBean fields by name.
                val threeDataBean = Gson().fromJson(Gson().toJson(data), ThreeDataBean::class.java)
                viewModel?.bindThirdParty(threeDataBean)
            }
        }

        override fun onError(platform: SHARE_MEDIA, i: Int, throwable: Throwable) {
            hideShowLoading(false)
            Toast.makeText(this@UserInfoAt, ResourceUtils.getString(R.string.authorized_fail), Toast.LENGTH_SHORT).show()
        }

        override fun onCancel(platform: SHARE_MEDIA, i: Int) {
            hideShowLoading(false)
            Toast.makeText(this@UserInfoAt, ResourceUtils.getString(R.string.authorized_cancel), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 离开时保存改过的昵称；保存请求结束后（无论成败）由finishEvent关闭页面
     */
    override fun onBackPressed() {
        val vm = viewModel
        val name = vm?.nickName?.value
        val loaded = vm?.userCenter?.value
        // A save happens only when the user has loaded, the name is not blank and it differs from
        // nike_name. For example, "Ann" stays "Ann" and the screen just closes, while "Ann2"
        // triggers a save.
        if (vm != null && loaded != null && !name.isNullOrBlank() && name != loaded.nike_name) {
            vm.updateUserInfo("3", fromSetType = true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also handed to UMShareAPI, so that the WeChat authorization can report
        // back to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the UMShareAPI.get in initView.
        shareApi?.release()
    }
}
