/*
 * Shows the privacy_pass_at layout bound to PrivacyPassVM. Once the base view setup has run, it
 * moves focus onto the PinEntryEditText with id privacyPass and forces the soft keyboard visible,
 * so input can start at once. Lookups by id go through a map-backed cache that stores only views
 * it finds.
 */
package com.nordabex.xtm.setup.at

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.weltatra.www.baselibrary.weight.verification.PinEntryEditText
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.PrivacyPassAtBinding
import com.nordabex.xtm.setup.vm.PrivacyPassVM

class PrivacyPassAt : BaseInjectActivity<PrivacyPassAtBinding, PrivacyPassVM>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.privacy_pass_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        super.initView()
        (getCachedView(R.id.privacyPass) as PinEntryEditText).apply {
            isFocusable = true
            // Focus in touch mode must be allowed, or requestFocus has no effect on a touch
            // device.
            isFocusableInTouchMode = true
            requestFocus()
        }
        // ALWAYS_VISIBLE shows the keyboard whenever this window gains focus, not only on first
        // entry.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    override fun getCachedView(res: Int): View? {
        return viewCache[res] ?: findViewById<View>(res)?.also { viewCache[res] = it }
    }
    override fun clearViewCache() = viewCache.clear().run { }
}
