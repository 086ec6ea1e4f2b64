/*
 * Shows a full-screen pager over one idea's second-level items. The activity is opened with a
 * position, a page number and an id in its extras. initData reads them, and provideViewModel hands
 * pageNum, the id and the fragment manager to IdeaSecondVM. initViewObservable wires the close
 * button and the ViewPager, which asks the ViewModel to load more on every page change. endEvent
 * jumps to the starting position, and messageEvent opens a reply dialog whose unsent text is kept
 * in draftContent. Closing through the button or the back key finishes with the same transition.
 */
package com.nordabex.xtm.home.at

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.IdeaSecondAtBinding
import com.nordabex.xtm.home.ft.IdeaDialogFt
import com.nordabex.xtm.home.vm.IdeaSecondVM

class IdeaSecondAt : BaseInjectActivity<IdeaSecondAtBinding, IdeaSecondVM>() {
    /**
     * Kept only when the intent carries no extras.
     */
    var pageNum: Int = 1
    var ideaId: String = ""
    var position: Int = 0

    var draftContent: String = ""

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.idea_second_at
    }

    override fun getViewModelId(): Int = BR.viewModel




    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initData() {
        super.initData()
        val bundle = intent.extras
        bundle?.let {
            position = it.getInt("position")
            // A missing key yields 0 here, replacing the default 1.
            pageNum = it.getInt("pageNum")
            // The !! throws if the id is absent from the bundle.
            ideaId = it.getString("")!!

        }
    }

    override fun provideViewModel(): IdeaSecondVM? {
        // The factory takes the values that initData read, so initData has to run first for them
        // to reach the ViewModel.
        val factory =
            IdeaSecondVM.IdeaSecondVMFactory(pageNum, ideaId, supportFragmentManager)
        return ViewModelProvider(this, factory)[IdeaSecondVM::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()

        findViewById<ImageView>(R.id.icon_return).setOnClickListener {
            finish()
            // Calling overridePendingTransition right after finish() applies these animations to
            // this close.
            this.overridePendingTransition(R.anim.transparent_out2, R.anim.transparent_in)
        }

        val pager = findViewById<ViewPager>(R.id.viewPager)

        // 保持至少 2 个页加载
        pager.offscreenPageLimit = 2

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {

                // 每次滚动到新页就检查
                viewModel?.loadMoreIfNeeded(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        viewModel?.messageEvent?.observe(
            this
        ) { privacyType ->
            showEditDialog(privacyType)
        }

        viewModel?.endEvent?.observe(
            this
        ) {
            // ViewPager clamps currentItem to its page count, so the jump reaches the intent's
            // position only once enough pages exist, which is when the ViewModel signals endEvent.
            scrollToPage()
        }

      val rootView = this.window.decorView
        // Gives the window's decor view the color_transparent_90 background behind the pager.
        rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent_90))
    }

    private fun scrollToPage() {
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = position

    }

    override
    /**
     * Mirrors the close button: finishes with the same transition instead of the default back
     * handling.
     */
    fun onBackPressed() {
        finish()
        this.overridePendingTransition(R.anim.transparent_out2, R.anim.transparent_in)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitComment(position: Int, commentId: String) {
        viewModel?.removeComment(position, commentId)
    }

    private fun showEditDialog(privacyType: String) {
        // Passes only four arguments, unlike DetailAt. draftContent restores any unsent text.
        val dialog = IdeaDialogFt.newInstance(
            ideaId,
            "",
            privacyType,
            draftContent
        )

        dialog.show(supportFragmentManager, "edit")//显示弹窗
        dialog.setInputListener(object : IdeaDialogFt.InputListener {
            override fun onInput(content: String, pageNum: Int) {
                 // Only pageNum 1 saves the draft. Other values, including 0, leave it unchanged,
                 // so it stays until the next save.
                 if (pageNum == 1) {
                    draftContent = content
                }
            }
        })
    }

}
