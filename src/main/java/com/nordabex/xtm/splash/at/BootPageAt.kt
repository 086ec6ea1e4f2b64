/*
 * Shows three dots as a page indicator and slides a separate highlight image across them as the
 * view model reports paging progress. initViews builds the dot row, waits for the first layout
 * pass to measure the spacing between dots, then observes pointEvent. Each event is turned into a
 * left margin for the highlight. Until that first layout pass has run, pageWidth stays 0, so any
 * event arriving earlier leaves the highlight at margin 0.
 */
package com.nordabex.xtm.splash.at

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.UpdateBootPoint
import com.nordabex.xtm.databinding.BootPageAtBinding
import com.nordabex.xtm.splash.vm.BootPageVM
import app.util3.ResourceUtils

class BootPageAt : BaseInjectActivity<BootPageAtBinding, BootPageVM>() {

    // Horizontal distance between two neighbouring indicator dots
    var pageWidth = 0

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.boot_page_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initViews() {
        super.initViews()
        // Adds three unselected dots; only the second and third get a 12dp left margin, so the row
        // starts flush with the container.
        for (index in 0 until 3) {
            val dot = ImageView(this)
            dot.setImageDrawable(resources.getDrawable(R.drawable.boot_unselect_bg))
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            if (index > 0) {
                params.leftMargin = ResourceUtils.dp2px(12f)
            }
            dot.layoutParams = params
            findViewById<LinearLayout>(R.id.ll_container).addView(dot)
        }

        findViewById<ImageView>(R.id.ivPoint).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener on its first call means the spacing is measured once,
                    // from the first completed layout.
                    findViewById<ImageView>(R.id.ivPoint).viewTreeObserver.removeGlobalOnLayoutListener(
                        this
                    )
                    // The left edge of child 1 minus that of child 0 equals one dot's width plus
                    // the 12dp margin, which is the step between dot positions.
                    pageWidth =
                        findViewById<LinearLayout>(R.id.ll_container).getChildAt(1).left -
                                findViewById<LinearLayout>(R.id.ll_container).getChildAt(0).left

                }
            })
        viewModel?.pointEvent?.observe(this) { updateIndicator(it) }
    }

    private fun updateIndicator(event: UpdateBootPoint) {
        // A whole page index plus the swipe fraction, both scaled by the dot step. For example,
        // position 1, offset 0.5 and pageWidth 40 give 40 + 20 = 60 px; toInt truncates the
        // fractional part.
        val leftMargin =
            event.position * pageWidth + (event.positionOffset * pageWidth).toInt()
        // The cast requires ivPoint to sit inside a RelativeLayout. Assigning layoutParams back
        // makes the view lay out again at the new margin.
        val params =
            findViewById<ImageView>(R.id.ivPoint).layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = leftMargin
        findViewById<ImageView>(R.id.ivPoint).layoutParams = params
    }
}
