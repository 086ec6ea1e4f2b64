/*
 * Shows one comment's thread in a RecyclerView inside a SmartRefreshLayout, with pull-to-refresh
 * off and load-more left on. newInstance stores the comment and index, initParam reads them back,
 * and provideViewModel hands them, with the activity, to the IdeaSecondFtVM factory. initData then
 * ties the VM's load-more events to the refresh layout.
 */
package com.nordabex.xtm.home.ft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.weltatra.www.baselibrary.base.view.BaseInjectFragment
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CommentItemVO
import com.nordabex.xtm.databinding.IdeaSecondItemLayouBinding
import com.nordabex.xtm.home.vm.IdeaSecondFtVM
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class IdeaSecondFt : BaseInjectFragment<IdeaSecondItemLayouBinding, IdeaSecondFtVM>() {
    /**
     * Looked up on every access; requireView throws outside the view's lifetime.
     */
    private val refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)

    var comment: CommentItemVO? = null

    var index = 0

    var pageNum = 1
    override fun provideViewModel(): IdeaSecondFtVM? {
        // Throws if comment is still null or the fragment is detached, so initParam must have run
        // first.
        val factory = IdeaSecondFtVM.IdeaSecondFtVMFactory(comment!!, activity!!, index)
        return ViewModelProvider(this, factory).get(IdeaSecondFtVM::class.java)
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.idea_second_item_layou

    override fun getVariableId(): Int = BR.viewModel

    override fun initParam() {
        super.initParam()
        // Throws if the arguments or the "comment" entry are missing.
        comment = arguments?.getParcelable<CommentItemVO>("comment")!!
        index = arguments?.getInt("index")!!
    }

    override fun initData() {
        super.initData()
        // Only load-more stays active.
        refreshLayout.setEnableRefresh(false)

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Clears the animator entirely, so item inserts, removals and changes are not animated.
        recyclerView.itemAnimator = null
        viewModel?.finishLoadMoreEvent?.observe(this, {
            refreshLayout.finishLoadMore()
        })
        viewModel?.finishLoadMoreEvent?.observe(this, {
            refreshLayout.finishLoadMore()
        })
        // Null values are ignored. True shows the no-more-data state and stops further load-more,
        // while false resets it.
        viewModel?.noMoreEvent?.observe(this, {
            it?.let {
                refreshLayout.setNoMoreData(it)
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(comment: CommentItemVO, index: Int): IdeaSecondFt {

            val args = Bundle()
            val fragment = IdeaSecondFt()
            args.putParcelable("comment", comment)
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }


}
