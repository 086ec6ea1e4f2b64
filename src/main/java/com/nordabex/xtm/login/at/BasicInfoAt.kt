/*
 * Screen that hosts BasicInfoVM. It reads a type and a wxName from the launching intent and passes
 * them to the view model's factory. It finishes a PhoneLoginAt left behind it, and opens the
 * system app settings page whenever the view model fires navigateEvent.
 */
package com.nordabex.xtm.login.at

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.util3.AppUtils
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.BasicInfoAtBinding
import com.nordabex.xtm.login.vm.BasicInfoVM

class BasicInfoAt : BaseInjectActivity<BasicInfoAtBinding, BasicInfoVM>() {

    var type = 0
    var wxName = ""


    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.basic_info_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    /**
     * type and wxName are passed as they stand when this runs, so they carry the intent extras
     * only if initParam has already run.
     */
    override fun provideViewModel(): BasicInfoVM? {
        return ViewModelProvider(
            this, BasicInfoVM.BasicInfoVMFactory(this, type, wxName)
        ).get(
            BasicInfoVM::class.java
        )
    }

    override fun initParam() {
        super.initParam()
        val bundle = intent.extras
        if (bundle != null) {
            type = bundle.getInt("type")
            // A missing type extra reads as 0. A missing wxName becomes the text "null" through
            // the string template, not an empty string.
            wxName = "${bundle.getString("wxName")}"
        }
    }

    override fun initView() {
        super.initView()
        // If the activity reported by countdownSecondActivity is the phone login screen, it is
        // finished so it does not stay beneath this one.
        val act = ViewManager.instance.countdownSecondActivity()
        if (act != null && act.localClassName == "login.at.PhoneLoginAt") {
            act.finish()
        }
        viewModel?.navigateEvent?.observe(this@BasicInfoAt) {
            startActivity(AppUtils.getAppSettingsIntent(this@BasicInfoAt))
        }
    }
}
