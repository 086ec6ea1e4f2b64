/*
 * Shows a forum list from the view model as a square grid, with a spinning refresh icon and a
 * loading dialog driven by the view model's LiveData. The grid side and the SquareLayoutManager
 * are set up once, on the first list emission; later emissions only replace the adapter data.
 * Tapping refresh sets a pending flag and scrolls to the top, and the layout manager's selection
 * callback then clears the flag and reloads the list. Tapping the selected cell opens the detail
 * screen, while tapping any other cell scrolls to it.
 */
package com.nordabex.xtm.home.at

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.TimeMachineAtBinding
import com.nordabex.xtm.home.ap.TimeMachineSquareAp
import com.nordabex.xtm.home.vm.TimeMachineVM
import com.nordabex.xtm.weight.SquareLayoutManager
import kotlin.math.sqrt
import app.util3.AppUtils
import app.util3.DialogHelper

class TimeMachineAt : BaseInjectActivity<TimeMachineAtBinding, TimeMachineVM>() {

    private val adapter = TimeMachineSquareAp()
    private var rotateAnimator: ObjectAnimator? = null
    private var spanCount = 0
    /**
     * -1 means nothing has been selected yet, so no tap opens the detail screen until the layout
     * manager reports a selection.
     */
    private var firstVisiblePosition = -1
    private var layoutManager: SquareLayoutManager? = null
    /**
     * Set by the refresh click and cleared in the selection listener, so the reload waits for the
     * next selection callback.
     */
    private var scrollToTopPending = false

    override fun getViewModelId() = BR.viewModel
    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.time_machine_at

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES)
            .navigationBarColor(R.color.transparent)
            .statusBarColor(R.color.transparent)
            .flymeOSStatusBarFontColor(R.color.colorPrimary)
            .fullScreen(true)
            .init()
        // Pads the title by the status bar height so it clears the transparent full-screen status
        // bar.
        findViewById<FrameLayout>(R.id.fl_title).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        // Each turn takes 500 ms and repeats until paused by the refreshing observer.
        rotateAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_update_data), "rotation", 0f, 360f).apply {
            duration = 500
            repeatCount = ValueAnimator.INFINITE
        }
        viewModel?.isRefreshing?.observe(this, Observer { isRefreshing ->
            if (isRefreshing) {
                rotateAnimator?.let {
                    // Resuming keeps the angle where the icon stopped instead of snapping back to
                    // 0.
                    if (it.isPaused) {
                        it.resume()
                    } else {
                        it.start()
                    }
                }
            } else {
                rotateAnimator?.pause()
            }
        })
        viewModel?.isLoading?.observe(this, Observer { isLoading ->
            if (isLoading) {
                DialogHelper.showLoading(this@TimeMachineAt, true)
            } else {
                DialogHelper.showLoading(this@TimeMachineAt, false)
            }
        })
        val layout = AnimationUtils.loadAnimation(this, R.anim.item_center_around)
        viewModel?.forumList?.observe(this, Observer {
            // A spanCount of 0 marks the first emission; later lists only swap the data.
            if (spanCount == 0) {
                // The side is the truncated square root: 16 items give 4, and 20 items also give
                // 4, since sqrt(20) is about 4.47.
                spanCount = sqrt(it.size.toDouble()).toInt()
                findViewById<RecyclerView>(R.id.rv_time_machine).adapter = adapter
                // 创建 SquareLayoutManager，指定 spanCount
                layoutManager = SquareLayoutManager(spanCount)
                // 设置选中位置变化监听
                layoutManager!!.setOnItemSelectedListener { top ->
                    firstVisiblePosition = top

                    // 检查是否有待处理的滚动到最上方请求
                    if (scrollToTopPending) {
                        scrollToTopPending = false
                        viewModel?.loadForumList()  // 执行置顶后的额外逻辑
                    }
                }
                findViewById<RecyclerView>(R.id.rv_time_machine).layoutManager = layoutManager
                adapter.setNewData(it.toMutableList())
            } else {
                adapter.setNewData(it.toMutableList())
            }
            // The enter animation starts only when the RecyclerView reports no running item
            // animations.
            if (!findViewById<RecyclerView>(R.id.rv_time_machine).isAnimating) {
                findViewById<RecyclerView>(R.id.rv_time_machine).startAnimation(layout)
            }
        })
        // 设置刷新按钮点击事件
        findViewById<ImageView>(R.id.iv_update_data).setOnClickListener {
            scrollToTopPending = true
            layoutManager?.scrollToTop()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.cl_time_machine_layout -> {
                    // Only the cell the layout manager last reported as selected opens DetailAt,
                    // with its id, type 1 and its position.
                    if(position == firstVisiblePosition) {
                        val data = adapter.data[position]
                        val bundle = Bundle()
                        bundle.putString("id", data.id)
                        bundle.putInt("type", 1)
                        bundle.putInt("position", position)
                        startActivity(Intent(this, DetailAt::class.java).putExtras(bundle))
                    } else {
                        // 否则平滑滚动到目标位置
                        findViewById<RecyclerView>(R.id.rv_time_machine).smoothScrollToPosition(position)
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Ending the infinitely repeating animator stops it after the activity is gone, and
        // clearing the field drops the view reference.
        rotateAnimator?.end()
        rotateAnimator = null
    }
}
