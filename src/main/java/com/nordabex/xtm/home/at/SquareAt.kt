/*
 * Shows a vertical pager whose pages only the view model can switch, since swiping is off. Intent
 * extras supply a starting message count and a display flag, and the flag goes to the view model
 * factory. readIntentExtras must therefore run before provideViewModel for the flag to take
 * effect. The back press and the return icon both leave with a custom slide animation.
 */
package com.nordabex.xtm.home.at

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.SquareAtBinding
import com.nordabex.xtm.home.vm.SquareVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util3.AppUtils

/**
 * 广场界面
 */
class SquareAt : BaseInjectActivity<SquareAtBinding, SquareVM>() {
    /**
     * Read from the displayMessage extra and given to the view model factory once, when the view
     * model is created.
     */
    var showMessage = false
    var currentPage = 0
    /**
     * If extras exist but lack messageNum, toString turns the null into the string "null".
     */
    var messageCount = "0"
    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.square_at
    }

    fun exitWithAnimation() {
        this.finish()
        // Called right after finish so the exit uses these two animations.
        overridePendingTransition(R.anim.top_bottom_translate2, R.anim.bottom_top_translate2)
    }

    override fun provideViewModel(): SquareVM {
        val factory = SquareVM.SquareVMFactory(
                supportFragmentManager,
                showMessage
        )

        return ViewModelProvider(
                this,
                factory
        )
                .get(SquareVM::class.java)
    }

    override fun getViewModelId(): Int = BR.viewModel

    override fun readIntentExtras() {
        super.readIntentExtras()
        intent.extras?.apply {
            showMessage = getBoolean("displayMessage")
            messageCount = getString("messageNum").toString()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tvMsgCount).text = messageCount
        val viewPager = findViewById<ViewPager2>(R.id.recyclerView)
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = 1

        viewModel?.msgCount?.observe(this) {
            findViewById<TextView>(R.id.tvMsgCount).text = it
        }

        // Each requested position gives a short vibration and an animated move to that page.
        viewModel?.scrollPosition?.observe(this) { position ->
            AppUtils.vibrateShort()
            val viewPager = findViewById<ViewPager2>(R.id.recyclerView)
            viewPager.setCurrentItem(position, true)
        }

        findViewById<TextView>(R.id.icon_return).setOnClickListener {
            exitWithAnimation()
        }


        val viewPager2 = findViewById<ViewPager2>(R.id.recyclerView)
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; that
        // RecyclerView's layout manager finds a selected page's view.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        viewPager2.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Waits 50 ms without blocking the main thread so the newly selected page
                        // can be laid out, then scrolls its NestedScrollView to the top. If that
                        // page's view is not found yet, nothing scrolls.
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(50)
                            recyclerView.layoutManager?.findViewByPosition(position)?.findViewById<NestedScrollView>(R.id.scroll_view)?.run {
                                // 在协程中，切换到主线程
                                withContext(Dispatchers.Main) { scrollTo(0, 0) }
                            }
                        }
                        // Set at once, before the delayed scroll runs.
                        currentPage = position
                    }
                }
        )

    }

    override fun onBackPressed() {
        exitWithAnimation()
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to the screen after it was stopped reloads service info through the view
        // model.
        viewModel?.loadServiceInfo()
    }

}
