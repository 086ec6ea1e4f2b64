/*
 * Adds empty-state helpers to BaseQuickAdapter that swap the list's empty view between a default
 * layout, a custom layout or view, and an error layout, plus throttling of item clicks. Every
 * helper ends in setEmptyView, so they all overwrite the same empty-view slot. For showErrorView
 * to react to taps, setRetryClickListener must be called first; showErrorViewWithListener takes
 * its listener directly.
 */
package com.nordabex.xtm.base.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import app.binding.throttleSeconds
import java.util.concurrent.TimeUnit

abstract class BaseRetryAdapter<M, N : BaseViewHolder> : BaseQuickAdapter<M, N> {

    /**
     * Read only by showErrorView and null until setRetryClickListener is called.
     */
    private var retryClickListener: View.OnClickListener? = null

    /**
     * Elapsed-realtime millis of the last accepted click; starting at 0 lets the first click
     * through once the device has been up longer than the window.
     */
    private var lastItemClickTime = 0L

    constructor(layoutResId: Int) : super(layoutResId)

    constructor(layoutResId: Int, data: MutableList<M>?) : super(layoutResId, data)

    fun setRetryClickListener(listener: View.OnClickListener) {
        this.retryClickListener = listener
    }

    /**
     * 默认空页面
     */
    open fun showDefaultEmptyView() {
        super.setEmptyView(R.layout.empty_layout)
    }

    /**
     * 自定义空页面
     */
    open fun showEmptyViewLayout(@LayoutRes emptyLayoutRes: Int) {
        super.setEmptyView(emptyLayoutRes)
    }

    /**
     * 自定义空页面
     */
    open fun inflateEmptyView(@LayoutRes resID: Int, listener: View.OnClickListener) {
        // Without an attached RecyclerView nothing is inflated and the current empty view stays.
        recyclerViewOrNull?.let {
            val emptyView = LayoutInflater.from(it.context).inflate(resID, recyclerView, false)
            emptyView.setOnClickListener(listener)
            setEmptyView(emptyView)
        }
    }

    /**
     * 显示错误页面
     */
    public fun showErrorView() {
        val errorView = LayoutInflater.from(recyclerView.context).inflate(R.layout.erro_layout, recyclerView, false)
        // With no retry listener set, the error page is shown but does nothing when tapped.
        retryClickListener?.let { listener ->
            errorView.setOnClickListener(listener)
        }
        setEmptyView(errorView)
    }

    /**
     * 显示错误页面。带监听器
     */
    fun showErrorViewWithListener(listener: View.OnClickListener) {
        val errorView = LayoutInflater.from(recyclerView.context).inflate(R.layout.erro_layout, recyclerView, false)
        errorView.setOnClickListener(listener)
        setEmptyView(errorView)
    }

    /**
     * 空页面
     */
    open fun showEmptyView(emptyView: View) {
        super.setEmptyView(emptyView)
    }

    /**
     * Only the first tap in each throttleSeconds window reaches super.setOnItemClick and quicker
     * repeats are dropped.
     */
    override fun setOnItemClick(v: View, i: Int) {
        //防抖动
        val now = SystemClock.elapsedRealtime()
        // The window counts from the last accepted click: with throttleSeconds 1, taps at 5000,
        // 5600 and 6000 ms run, skip and run, since 6000 - 5000 >= 1000.
        if (now - lastItemClickTime >= TimeUnit.SECONDS.toMillis(throttleSeconds.toLong())) {//时间窗口内只触发第一次点击
            lastItemClickTime = now
            super.setOnItemClick(v, i)
        }
    }
}
