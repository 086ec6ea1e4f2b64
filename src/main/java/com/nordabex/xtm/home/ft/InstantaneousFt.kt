/*
 * Shows one paged list whose category comes from the "code" argument: "瞬间" requests category "1"
 * from the view model and any other value requests "2". The host calls refresh and loadMore with
 * its RefreshLayout, and both update page and hand that layout to loadList. Load-more results come
 * back through loadMoreEvent, which records an end-of-list flag per category. Every scroll change
 * posts the list's vertical offset on EventBus.
 */
package com.nordabex.xtm.home.ft

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.weltatra.www.baselibrary.base.view.BaseInjectFragment
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.UploadScrollY
import com.nordabex.xtm.databinding.InstantaneousFtBinding
import com.nordabex.xtm.home.vm.InstantaneousVM
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus

class InstantaneousFt : BaseInjectFragment<InstantaneousFtBinding, InstantaneousVM>() {
    /**
     * Looked up on every access through requireView, so it throws if used before the view exists
     * or after it is destroyed.
     */
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)


    var type: String = ""
    var page = 1
    var refreshLayout: RefreshLayout? = null
    /**
     * End-of-list flags for category "1" and for the other category; refresh clears only the flag
     * of this fragment's type.
     */
    private var noMoreNewData = false
    private var noMoreFollowData = false

    fun getVmCount() = viewModel?.getLatestYear()
    fun getVmPageCount() = viewModel?.getEarliestYear()

    override fun initParam() {
        super.initParam()
        // The argument is put by newInstance; without arguments the !! throws.
        type = arguments?.getString("code")!!
    }

    /**
     * setOnScrollChangeListener on a View needs API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        super.initData()

        recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            postScrollY()
        }

        viewModel?.refreshEvent?.observe(this, Observer {
            page = 0
        })

        viewModel?.loadMoreEvent?.observe(this, Observer {
            if (it != null) {
                if (it.code == "1") {
                    noMoreNewData = it.isNoLoadMore
                } else {
                    noMoreFollowData = it.isNoLoadMore
                }
                // The footer is set to no more data only when both flags are true. For example, a
                // "1" result with isNoLoadMore true leaves it unchanged while the other flag is
                // still false.
                if (noMoreNewData && noMoreFollowData) {
                    refreshLayout?.setNoMoreData(true)
                }
            }
        })

        viewModel?.loadList(if (type == "瞬间") "1" else "2", page.toString(), null)
    }

    companion object {
        fun newInstance(code: String): InstantaneousFt {
            val fragment = InstantaneousFt()
            val bundle = Bundle()
            bundle.putString("code", code)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.instantaneous_ft
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun provideViewModel(): InstantaneousVM? {
        // Passes the current type, which is empty until initParam has read the argument.
        val factory = InstantaneousVM.InstantaneousVMFactory(activity!!, type)
        return ViewModelProvider(this, factory).get(InstantaneousVM::class.java)
    }

    fun loadMore(refreshLayout: RefreshLayout) {
        // Returns without touching page, so a finished list does not advance the page number.
        if (type == "瞬间" && noMoreNewData) {
            refreshLayout.finishLoadMore()
            return
        } else if (type == "关注" && noMoreFollowData) {
            refreshLayout.finishLoadMore()
            return
        }
        page++
        this.refreshLayout = refreshLayout
        viewModel?.loadList(
            if (type == "瞬间") "1" else "2", page.toString(),
            refreshLayout
        )
    }

    fun refresh(refreshLayout: RefreshLayout) {
        if (type == "瞬间") {
            noMoreNewData = false
        } else {
            noMoreFollowData = false
        }
        page = 1
        this.refreshLayout = refreshLayout
        viewModel?.loadList(
            if (type == "瞬间") "1" else "2", page.toString(),
            refreshLayout
        )
    }

    //获取当前recyclerView的滚动距离
    private fun postScrollY() {
        //computeVerticalScrollOffset()方法可以获取到当前recyclerView的滑动距离
        val scrollDy = recyclerView.computeVerticalScrollOffset()
        // Subscribers of UploadScrollY receive the offset on every scroll change.
        EventBus.getDefault().post(UploadScrollY(scrollDy))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
