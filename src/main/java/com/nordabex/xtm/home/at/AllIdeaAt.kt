/*
 * Shows comments for one item whose id arrives in the intent extras. View-model events are turned
 * into SmartRefreshLayout calls, and item clicks open a reused bottom sheet. retryEvent opens an
 * input dialog whose typed text survives as draftContent between openings. initData must set id
 * before provideViewModel reads it.
 */
package com.nordabex.xtm.home.at

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.databinding.AllIdeaAtBinding
import com.nordabex.xtm.home.ft.IdeaDialogFt
import com.nordabex.xtm.home.ft.IdeaSecondBottomFt
import com.nordabex.xtm.home.vm.AllIdeaVM
import org.greenrobot.eventbus.EventBus

class AllIdeaAt : BaseInjectActivity<AllIdeaAtBinding, AllIdeaVM>() {

    /**
     * This is lateinit: if the intent has no extras, id stays unset and provideViewModel throws
     * when it reads it.
     */
    lateinit var id: String
    var draftContent: String = ""

    // 在页面生命周期内复用
    private var secondBottomFragment: IdeaSecondBottomFt? = null
    /**
     * Keeps "1" only when there are no extras. With extras but no privacy_type key, it becomes the
     * text "null".
     */
    var privacyType: String = "1"

    override fun getLayoutId(savedInstanceState: Bundle?): Int  = R.layout.all_idea_at

    override fun getViewModelId(): Int  = BR.viewModel

    override fun initData() {
        super.initData()
        val bundle = intent.extras
        bundle?.let {
            // The string template turns a missing value into the text "null" rather than a Kotlin
            // null.
            id = "${it.getString("id")}"
            privacyType = "${it.getString("privacy_type")}"
        }
    }

    /**
     * The factory receives id, so this must run after initData.
     */
    override fun provideViewModel() =  ViewModelProvider(this, AllIdeaVM.AllIdeaVMFactory(this,id)).get(
        AllIdeaVM::class.java
    )

    /**
     * 初始化订阅
     */
    override fun initView() {
        super.initView()
        // Each refresh-state event maps to one SmartRefreshLayout call, and the view is looked up
        // again on every event.
        viewModel?.finishRefreshEvent?.observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        })
        viewModel?.finishLoadMoreEvent?.observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        })
        viewModel?.noMoreDataEvent?.observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        })
        viewModel?.autoRefreshEvent?.observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        })
        // A null payload is ignored, and true marks the list as having no more data.
        viewModel?.emptyEvent?.observe(this,Observer{
            it?.let { it1 ->
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(it1)
            }
        })
        findViewById<TextView>(R.id.icon_return).setOnClickListener { it1 ->
            finish()
            // Called right after finish so the exit uses these animations instead of the default
            // ones.
            overridePendingTransition(R.anim.transparent_out2, R.anim.transparent_in)
        }
        // The bottom sheet is created on the first click and reused afterwards, with later clicks
        // replacing its arguments before showing it again.
        viewModel?.itemClickEvent?.observe(this, Observer { it2 ->
            if (secondBottomFragment == null) {
                // 首次创建，通过 newInstance 方法初始化
                secondBottomFragment = IdeaSecondBottomFt.newInstance(it2.position,it2.pageNum,id)
            } else {
                val bundle = Bundle()
                bundle.putInt("position", it2.position)
                bundle.putInt("pageNum", it2.pageNum)
                bundle.putString("", id)
                secondBottomFragment?.arguments = bundle
            }
            secondBottomFragment?.show(supportFragmentManager, "ideaSecond")
        })

        viewModel?.retryEvent?.observe(this, Observer {
            // A new dialog is built each time, prefilled with draftContent. Its hint is the first
            // text only when privacyType is "1", otherwise the reply text.
            val idDf = IdeaDialogFt.newInstance(
                id,
                "",
                privacyType,
                draftContent,
                if (privacyType == "1") "添加想法" else "添加回复(该回复仅你和原作者可见)"
            )
            idDf.show(supportFragmentManager, "edit")
            // The listener is attached after show, and only this dialog instance reports to it.
            idDf.setInputListener(object : IdeaDialogFt.InputListener {
                override fun onInput(content: String, requestCode: Int) {
                    // Code 0 clears the draft, posts UpdateEvent(2) and reloads comments from page 1. Code 1
                    // keeps the typed text for the next dialog.
                    when (requestCode) {
                        // Request codes other than 0 and 1 change nothing.
                        0 -> {
                            EventBus.getDefault().post(UpdateEvent(2))
                            draftContent = ""
                            viewModel?.page = 1
                            viewModel?.loadComments()
                        }
                        1 -> {
                            draftContent = content
                        }
                    }
                }
            })
        })
    }
}
