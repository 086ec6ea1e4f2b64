/*
 * Shows the replies under one comment through a data-bound view model, with paging on scroll. The
 * comment and index come from arguments in initParam and go into the view model's factory, so
 * initParam must run before provideViewModel. initData turns off item animations, mirrors the view
 * model's loading event into a flag, and, when the list reaches its end, advances the view model's
 * page and calls loadComments unless a load is running.
 */
package com.nordabex.xtm.home.ft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.weltatra.www.baselibrary.base.view.BaseInjectFragment
import com.weltatra.www.baselibrary.weight.EndlessRecyclerOnScrollListener
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CommentItemVO
import com.nordabex.xtm.databinding.IdeaSecondNewFtBinding
import com.nordabex.xtm.home.vm.IdeaSecondFtBottomVM
import androidx.recyclerview.widget.RecyclerView

class IdeaSecondNewFt : BaseInjectFragment<IdeaSecondNewFtBinding, IdeaSecondFtBottomVM>() {
    /**
     * Looked up on each access through requireView, so it is usable only while the view exists.
     */
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)

    var comment: CommentItemVO? = null
    var index = 0
    private var loading: Boolean = false
    /*** 当前页数  */
    var page = 1

    companion object {
        fun newInstance(comment: CommentItemVO, index: Int): IdeaSecondNewFt {
            val ft = IdeaSecondNewFt()
            val args = Bundle()
            args.putParcelable("comment", comment)
            args.putInt("index", index)
            ft.arguments = args
            return ft
        }
    }

    override fun provideViewModel(): IdeaSecondFtBottomVM? {
        // The view model is scoped to this fragment and built with the comment, context and index.
        val factory = IdeaSecondFtBottomVM.IdeaSecondFtBottomVMFactory(comment!!, requireContext(),index)
        return ViewModelProvider(this, factory).get(IdeaSecondFtBottomVM::class.java)
    }

    /** 获取动态传递参数  */
    override fun initParam() {
        super.initParam()
        comment = arguments?.getParcelable<CommentItemVO>("comment")!!
        // getInt yields 0 for a missing key; the !! only fails when arguments themselves are
        // absent.
        index = arguments?.getInt("index")!!
    }

    /** 初始化数据  */
    override fun initData() {
        super.initData()
        loading = false
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.itemAnimator = null
        viewModel?.loadingEvent?.observe(this, Observer {
            loading = it
        })
        recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Skipping while loading prevents duplicate page requests; otherwise page 1
                // becomes 2 before loadComments runs.
                if (loading) return
                viewModel?.let {
                    it.page = it.page + 1
                    it.loadComments()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.idea_second_new_ft
    }

    /** VariableId  */
    override fun getVariableId(): Int {
        // Binds the view model to the layout's viewModel variable.
        return BR.viewModel
    }


}
