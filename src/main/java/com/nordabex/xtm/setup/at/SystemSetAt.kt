/*
 * Runs the system settings screen, whose vibration, privacy-lock and launch-ad switches read and
 * write UserStore. Turning the privacy lock on first requires a PIN, set on PrivacyPassAt, and
 * onStart re-syncs the switch when the user comes back. Cache clearing runs on the IO dispatcher
 * behind a loading indicator. A hidden environment picker opens after a burst of rapid taps;
 * choosing an entry resets the user info and kills the process. refreshCacheInfo decides whether
 * the ad switch can be used or is covered by a view that opens a hint dialog instead.
 */
package com.nordabex.xtm.setup.at

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import app.settings.UserStore
import app.util3.AppUtils
import app.util2.KillSelfHelper
import utils.CacheManager
import app.util3.DialogHelper
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.SystemSetAtBinding
import com.nordabex.xtm.setup.vm.SystemSetVM
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SystemSetAt : BaseInjectActivity<SystemSetAtBinding, SystemSetVM>(),
    View.OnClickListener {
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.system_set_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    /**
     * Holds UserStore.hasAdCloseRight() as read in refreshCacheInfo; it decides whether the ad
     * switch is enabled.
     */
    private var cacheClearable: Boolean = false
    /**
     * Copied from UserStore.closeAdTip in refreshCacheInfo; openPrivacyPage reads the store again
     * rather than this field.
     */
    private var privacyUrl: String? = ""
    override fun initView() {
        super.initView()
        // The switch is set before its listener is attached, so showing the stored value does not
        // write it back.
        binding.switchVibrate.setChecked(UserStore.isVibrateSet)
        binding.switchVibrate.setOnCheckedChangeListener { button, isChecked ->
            UserStore.isVibrateSet = (isChecked)
        }
        binding.switchPrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only turning it on needs a PIN first; the revert below re-enters this listener unchecked.
            if (isChecked && UserStore.isPrivacyPassword() === false) {
                //没有设置锁屏密码，需要先设置一下再使用这个功能
                binding.switchPrivacy.setChecked(UserStore.isPrivacyPassword())
                // The switch has already been reverted to the stored value; onStart runs again
                // when the user returns from PrivacyPassAt.
                startActivity(Intent(this, PrivacyPassAt::class.java))
            } else UserStore.setPrivacyPasswordEnabled(isChecked)
        }
        viewModel?.nightModeEvent?.observe(this, Observer { nightMode ->
            AppCompatDelegate.setDefaultNightMode(nightMode)
            // Recreating the activity is needed for the new default night mode to reload its
            // resources.
            recreate()
        })
        binding.tvCacheDate.setText(AppUtils.getAppVersionName())
        refreshCacheInfo()
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.tvClearCache.setOnClickListener(this)
        binding.tvCacheDate.setOnClickListener(this)
        binding.tvSystemConfig.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.tv_cache_date) {
            hideShowLoading(true)
            // Clearing runs on the IO dispatcher; the text and hideShowLoading(false) are applied
            // back on Main.
            GlobalScope.launch(Dispatchers.IO) {
                CacheManager.getInstance().clearCache(this@SystemSetAt)
                withContext(Dispatchers.Main) {
                    binding.tvCacheDate.setText("0KB")
                    hideShowLoading(false)
                }
            }
        } else if (id == R.id.tv_clear_cache) {
            // Does the same work as the tv_cache_date branch; both write "0KB" into tvCacheDate.
            hideShowLoading(true)
            GlobalScope.launch(Dispatchers.IO) {
                CacheManager.getInstance().clearCache(this@SystemSetAt)
                withContext(Dispatchers.Main) {
                    binding.tvCacheDate.setText("0KB")
                    hideShowLoading(false)
                }
            }
        } else if (id == R.id.tv_system_config) {
            val newTime = System.currentTimeMillis()
            // Counts taps that come less than 300 ms after the previous one, and resets the count
            // on a slower tap. The count only passes 7 on the ninth tap of an unbroken quick
            // burst.
            if (newTime - lastClickTime < 300) {
                clickCount++
            } else {
                clickCount = 0
            }
            lastClickTime = newTime
            //快速连续点击多次后，打开环境配置
            if (clickCount > 7) {
                // The dialog is built once and reused; show() is skipped while it is already
                // visible.
                if (envDialog == null) {
                    envDialog = createEnvDialog()
                }
                if (envDialog != null && envDialog?.isShowing == false) {
                    envDialog?.show()
                }
            }
        } else if (id == R.id.iv_close_ad_tip || id == R.id.v_switch_ad_cover) {
            // Reached only when the ad switch is locked and its cover view catches the tap.
            openPrivacyPage()
        }
    }

    override fun onStart() {
        super.onStart()
        // The privacy switch's listener is attached, so changing the state here runs it: becoming
        // checked while isPrivacyPassword() is true calls setPrivacyPasswordEnabled(true).
        binding.switchPrivacy.setChecked(UserStore.isPrivacyPassword())
    }

    fun isCacheClearable(): Boolean = cacheClearable

    fun getPrivacyUrl(): String? = privacyUrl

    private var lastClickTime = 0L
    private var clickCount = 0
    private var envDialog: AlertDialog? = null
    fun createEnvDialog(): AlertDialog {
        val xtmEnvArray = arrayOf("release", "test")
        val xtmEnv: String? = UserStore.xtmEnv
        // Stays at -1 if the stored value matches neither entry, and AlertDialog then shows no
        // item as checked.
        var position = -1
        var count = 0
        for (xtmEnvStr in xtmEnvArray) {
            if (xtmEnvStr == xtmEnv) {
                position = count
            }
            count++
        }
        val builder = AlertDialog.Builder(this)
        // The dialog can only be left by choosing an entry or pressing the single button.
        builder.setCancelable(false)
        builder.setSingleChoiceItems(
            xtmEnvArray, position
        ) { dialogInterface, index ->
            UserStore.xtmEnv = (xtmEnvArray[index])
            // User info is reset and the process is killed right after the new value is stored, so
            // the app starts over on the chosen value.
            UserStore.resetUserInfo()
            dialogInterface.dismiss()
            KillSelfHelper.killSelf(this)
        }
        builder.setTitle("选择环境")
        builder.setPositiveButton("取消", null)
        return builder.create()
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun refreshCacheInfo() {
        val endCloseAdTime: Long = UserStore.endCloseAdTime
        cacheClearable = UserStore.hasAdCloseRight()
        privacyUrl = UserStore.closeAdTip
        if (endCloseAdTime > 0 && cacheClearable) {
            // The stored time is in seconds and Date needs milliseconds; for example, 86400
            // becomes 86,400,000.
            val date = Date(endCloseAdTime * 1000)
            val endTime = SimpleDateFormat("yyyy年MM月dd日").format(date)
            binding.tvAdCloseEndTime.setText("截止" + endTime + "前可关闭")
        } else {
            // The end-time line is hidden when there is no end time or no right to close ads.
            binding.tvAdCloseEndTime.setVisibility(View.GONE)
        }
        binding.switchAd.setChecked(UserStore.isOpenScreenAd)
        binding.switchAd.setOnCheckedChangeListener { buttonView, isChecked ->
            UserStore.isOpenScreenAd = (isChecked)
        }
        binding.vSwitchAdCover.setOnClickListener(this)
        binding.ivBackArrow.setOnClickListener(this)
        // Without the right, the disabled switch sits under a visible cover, and taps on the cover
        // go through onClick to openPrivacyPage.
        if (cacheClearable) {
            binding.switchAd.setEnabled(true)
            binding.vSwitchAdCover.setVisibility(View.GONE)
        } else {
            binding.switchAd.setEnabled(false)
            binding.vSwitchAdCover.setVisibility(View.VISIBLE)
        }
    }

    fun setCacheClearable(cacheClearable: Boolean) {
        this.cacheClearable = cacheClearable
    }

    fun setPrivacyUrl(privacyUrl: String?) {
        this.privacyUrl = privacyUrl
    }

    fun openPrivacyPage() {
        val tip = UserStore.closeAdTip
        // The hint dialog opens only when closeAdTip is non-empty; otherwise tapping does nothing.
        if (!TextUtils.isEmpty(tip)) {
            DialogHelper.showCloseAdHint(this, tip)
        }
    }

}
