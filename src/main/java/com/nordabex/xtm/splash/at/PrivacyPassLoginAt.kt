/*
 * Shows a PIN entry screen: on start it focuses the PIN field, forces the soft keyboard open and
 * watches the view model's proceedEvent, which closes the screen with a custom transition. The
 * back key never just closes this screen; it needs a second press within two seconds to exit the
 * whole app.
 */
package com.nordabex.xtm.splash.at

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.weight.verification.PinEntryEditText
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.PrivacyPassLoginAtBinding
import com.nordabex.xtm.splash.vm.PrivacyLoginVM
import app.util3.showToastById

// 隐私密码登录
class PrivacyPassLoginAt : BaseInjectActivity<PrivacyPassLoginAtBinding, PrivacyLoginVM>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.privacy_pass_login_at
    override fun getViewModelId(): Int = BR.viewModel

    override fun initView() {
        super.initView()
        // A view must be focusable in touch mode for requestFocus to take effect on a touch
        // device, so both flags are set before the request.
        findViewById<PinEntryEditText>(R.id.privacyPass).isFocusable = true
        findViewById<PinEntryEditText>(R.id.privacyPass).isFocusableInTouchMode = true
        findViewById<PinEntryEditText>(R.id.privacyPass).requestFocus()
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        // viewModel may be null, in which case no observer is attached and this screen is never
        // closed through proceedEvent.
        viewModel?.proceedEvent?.observe(this, Observer {
            finish()
            overridePendingTransition(R.anim.transparent_out2, R.anim.transparent_in)
        })
    }

    /**
     * Starting at 0 makes the first press always show the toast, since the current time minus 0 is
     * far above 2000.
     */
    private var lastBackPressTime: Long = 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time T shows the toast, a press at T+1500 exits, but a press at
            // T+2500 shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToastById(R.string.two_back_exit)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ViewManager.getInstance().exitApp(this)
            }
            // Returning true consumes the back key, so the default back handling never runs here.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
