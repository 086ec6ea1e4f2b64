/*
 * Phone login screen that binds PhoneLoginVM to its layout and puts focus on the phone number
 * input once the view is set up.
 */
package com.nordabex.xtm.login.at

import android.os.Bundle
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.PhoneLoginAtBinding
import com.nordabex.xtm.login.vm.PhoneLoginVM

class PhoneLoginAt : BaseInjectActivity<PhoneLoginAtBinding, PhoneLoginVM>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.phone_login_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        super.initView()
        binding.phoneInput.requestFocus()
    }
}
