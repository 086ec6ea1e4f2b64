/*
 * Shows the detail screen for one idea. initData reads the id, type and position from the
 * launching intent, and provideViewModel passes them to DetailVM through its factory.
 * initViewObservable sets up a horizontal image pager with a counter and subscribes to the
 * ViewModel's events. Those events close the refresh layout, open a reply dialog or the full idea
 * list, show a reusable bottom sheet, and update the like icon and text selection. Because ideaId
 * is lateinit and provideViewModel reads it, initData must set it first. Unsent reply text
 * survives between dialog openings in editContent.
 */
package com.nordabex.xtm.home.at

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.ActivityDetailAtBinding
import com.nordabex.xtm.home.ft.IdeaDialogFt
import com.nordabex.xtm.home.ft.IdeaSecondBottomFt
import com.nordabex.xtm.home.vm.DetailVM

class DetailAt : BaseInjectActivity<ActivityDetailAtBinding, DetailVM>() {

    /**
     * Set only in initData when extras exist; read by provideViewModel, the reply dialog,
     * openAllIdeas and the bottom sheet.
     */
    lateinit var ideaId: String
    var type = 0
    var position = 0
    private var ideaSecondFragment: IdeaSecondBottomFt? = null
    /**
     * Reply draft kept across dialogs: stored when the dialog reports pageNum 1, cleared on
     * pageNum 0 when comments reload.
     */
    var editContent: String = ""

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_detail_at
    }

    override fun getViewModelId(): Int = BR.viewModel

    override fun initData() {
        super.initData()

        val bundle = intent.extras
        bundle?.let {
            ideaId = it.getString("id").toString()
            // Bundle.getInt returns 0 for an absent key, so type and position fall back to 0.
            type = it.getInt("type")
            position = it.getInt("position")

        }
    }


    override fun provideViewModel(): DetailVM {
        // ViewModelProvider creates DetailVM with these constructor values only the first time and
        // returns the retained instance after that.
        val factory = DetailVM.DetailVMFactory(ideaId, type, position)
        return ViewModelProvider(this, factory)[DetailVM::class.java]
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initViewObservable() {
        super.initViewObservable()

        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.secondListView.layoutManager = layoutManager

        // 水平滑动时自动对齐
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.secondListView)

        binding.secondListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the snapped item is the first visible one; e.g. pos 2
                    // with 5 icons shows "3/5".
                    val pos = layoutManager.findFirstVisibleItemPosition()
                    if (pos != RecyclerView.NO_POSITION) {
                        viewModel?.imageIndexText?.value = "${pos + 1}/${viewModel?.iconList?.size.toString()}"
                    }
                }
            }
        })

        binding.listView.setHasFixedSize(true)
        binding.listView.isNestedScrollingEnabled = false

        viewModel?.finishRefreshEvent?.observe(
            this
        ) { finishRefresh() }
        viewModel?.finishLoadMoreEvent?.observe(
            this
        ) {  finishLoadMore() }

        // Each privacy event carries a privacy type string: bottom events open the reply dialog
        // for that type, and top events forward it to AllIdeaAt.
        viewModel?.bottomPrivacyEvent?.observe(
            this
        ) {
            showReplyDialog(it)
        }
        viewModel?.topPrivacyEvent?.observe(
            this
        ) {
            openAllIdeas(it)
        }
        viewModel?.ideaClickEvent?.observe(
            this
        ) {
            showSecondBottomSheet(it)

        }
        viewModel?.agreeState?.observe(
            this
        ) {
            updateLikeIcon(it)
        }

        viewModel?.lastVisitText?.observe(
            this
        ) {
            updateTextSelectable(it)
        }

    }
    



    /**
     * 展示对应隐私等级的输入框
     */

    private fun showReplyDialog(privacyType: String) {
        // The saved draft goes back into the dialog so unfinished text reappears. Type "1" gets an
        // empty fifth argument, and every other type gets the private-reply text.
        val dialog = IdeaDialogFt.newInstance(
            ideaId,
            "",
            privacyType,
            editContent,
            if (privacyType == "1") "" else "添加回复(该回复仅你和原作者可见)"
        )

        dialog.show(supportFragmentManager, "edit")//显示弹窗
        // pageNum 0 clears the draft and reloads comments, pageNum 1 saves the content as the
        // draft, and other values are ignored.
        dialog.setInputListener(object : IdeaDialogFt.InputListener {
            override fun onInput(content: String, pageNum: Int) {
                if (pageNum == 0) {
                    editContent = ""
                    viewModel?.loadComments()
                } else if (pageNum == 1) {
                    editContent = content
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")

    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")

    private fun finishLoadMore() {
        // Marks the layout as having no more data, so it stops offering further load-more.
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    private fun openAllIdeas(privacyType: String) {
        // AllIdeaAt gets the idea id under "id" and the privacy type under "privacy_type".
        startActivity(
            Intent(this, AllIdeaAt::class.java)
            .putExtra("id", ideaId).putExtra("privacy_type", privacyType)
        )
    }

    @Suppress("unused")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showSecondBottomSheet(position: Int) {
        // One bottom sheet is reused. The first call builds it with newInstance, and later calls
        // replace its arguments with the new position, pageNum 1 and the id before showing it
        // again.
        if (ideaSecondFragment == null) {
            ideaSecondFragment = IdeaSecondBottomFt.newInstance(position, 1, ideaId)
        } else {
            val args = Bundle()
            args.putInt("position", position)
            args.putInt("pageNum", 1)
            args.putString("", ideaId)
            ideaSecondFragment?.arguments = args
        }
        ideaSecondFragment?.show(supportFragmentManager, "ideaSecond")
    }
    private fun updateLikeIcon(state: Int?) {
        // authorText is nullable in the binding; when it is absent, nothing is updated.
        val authorText = binding.authorText ?: return

        // State 1 picks the selected icon; any other value, null included, picks the normal one.
        val drawable = when (state) {
            1 -> resources.getDrawable(R.drawable.icon_like_selected)
            else -> resources.getDrawable(R.drawable.icon_like_normal)
        }
        authorText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    private fun updateTextSelectable(it: String?) {
        // The observed text is not used. Only notOwner decides, and a null ViewModel or notOwner
        // counts as the owner, which makes the text selectable.
        if (viewModel?.notOwner == true){

            binding.countText.setTextIsSelectable(false)
        }else{
            binding.countText.setTextIsSelectable(true)
        }
    }
}
