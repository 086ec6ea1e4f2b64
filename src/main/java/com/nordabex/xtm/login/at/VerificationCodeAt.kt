/*
 * Screen for entering a verification code sent to a phone number read from the launching intent.
 * The pin field gets focus with the keyboard forced visible, and again in onRestart. A countdown
 * starts on opening and on each codeSentEvent, and is cancelled in onDestroy. A completed pin goes
 * to verifyCode when type is 0, or to updateUserPhone when type is 1.
 */
package com.nordabex.xtm.login.at

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.weltatra.www.baselibrary.weight.verification.PinEntryEditText
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.VerificationCodeAtBinding
import com.nordabex.xtm.login.vm.VerificationCodeVM
import com.nordabex.xtm.weight.CountdownTextView

class VerificationCodeAt : BaseInjectActivity<VerificationCodeAtBinding, VerificationCodeVM>() {

    var type = 0
    var phone = ""

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.verification_code_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    /**
     * phone is passed as it stands at this moment, so it carries the extra only if initParam has
     * already run.
     */
    override fun provideViewModel(): VerificationCodeVM? {
        return ViewModelProvider(
            this, VerificationCodeVM.VerificationCodeVMFactory(phone)
        ).get(VerificationCodeVM::class.java)
    }

    override fun initParam() {
        super.initParam()
        val bundle = intent.extras
        if (bundle != null) {
            // A missing phone extra becomes the text "null" through the template, and a missing
            // type reads as 0.
            phone = "${bundle.getString("phone")}"
            type = bundle.getInt("type")
        }
    }

    override fun initView() {
        super.initView()
        findViewById<PinEntryEditText>(R.id.tv_verification_code).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        viewModel?.codeSentEvent?.observe(
            this@VerificationCodeAt
        ) {
            // Every resent code restarts the countdown.
            findViewById<CountdownTextView>(R.id.count_down).startCountdown()
        }
        findViewById<PinEntryEditText>(R.id.tv_verification_code).setOnPinEnteredListener {
            // Any type other than 0 or 1 ignores the entered pin.
            when (type) {
                0 -> viewModel?.verifyCode(it.toString())
                1 -> viewModel?.updateUserPhone("1", phone, it.toString())
            }
        }
        // The first countdown starts on opening, without waiting for a resent code.
        findViewById<CountdownTextView>(R.id.count_down).startCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<CountdownTextView>(R.id.count_down).cancelCountdown()
    }

    /**
     * Returning from another screen restores the focus and the always-visible keyboard that
     * initView set up.
     */
    override fun onRestart() {
        super.onRestart()
        findViewById<PinEntryEditText>(R.id.tv_verification_code).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
