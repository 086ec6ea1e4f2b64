/*
 * An activity whose avatar image doubles as a hidden tap counter. initView wires the avatar's
 * click listener to onVersionClick, which keeps the tap count and the time of the last tap in two
 * fields, and after a quick run of taps shows the channel name from UmengHelper in a toast. Views
 * looked up by id are memoised in a map.
 */
package com.nordabex.xtm.setup.at

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.AboutUserAtBinding
import com.nordabex.xtm.setup.vm.AboutUserVM
import app.util3.UmengHelper

class AboutUserAt : BaseInjectActivity<AboutUserAtBinding, AboutUserVM>() {

    private var clickCount = 0
    private var lastClickTime: Long = 0
    private val maxClickCount = 7
    private val resetClickCount = 2

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.about_user_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        super.initView()
        binding.avatarImage.setOnClickListener { onVersionClick(it) }
    }

    // Taps no more than three seconds apart are counted; the seventh shows the channel
    fun onVersionClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Example: lastClickTime starts at 0, so the first tap lands in the else branch with count
        // 1. Six more taps, each within 3000 ms of the one before, raise it to 7 and show the
        // toast. A gap of 3001 ms restarts the count at 1.
        if (currentTime - lastClickTime <= 3000) {
            clickCount++
            if (clickCount >= maxClickCount) {
                // Resetting to 0 means another full run of quick taps is needed before the toast
                // shows again.
                clickCount = 0
                Toast.makeText(
                    this,
                    "当前版本渠道为:" + UmengHelper.getChannelName(this),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            clickCount = 1
        }
        lastClickTime = currentTime
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    override fun getCachedView(res: Int): View? {
        // Only non-null results are stored, so a missing id is searched again on every call.
        return viewCache[res] ?: findViewById<View>(res)?.also { viewCache[res] = it }
    }
    override fun clearViewCache() = viewCache.clear().run { }
}
