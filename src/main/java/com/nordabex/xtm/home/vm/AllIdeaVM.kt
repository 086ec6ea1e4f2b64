/*
 * Loads the comments for id one page at a time into AllIdeaAp and drives the refresh and load-more
 * indicators through the base class events. The refresh and load-more commands set page before
 * calling loadComments, and every failure path steps page back so the next attempt repeats the
 * same page. The view model listens on EventBus from onCreate until onDestroy and reloads page 1
 * when an UpdateEvent of type 3 arrives.
 */
package com.nordabex.xtm.home.vm

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ShareDataSource as ShareApi
import api.ShareService
import com.weltatra.www.baselibrary.base.viewmodel.BaseRefreshViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CommentVO
import com.nordabex.xtm.bean.DataIndexVO
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ap.AllIdeaAp
import command.BindingAction
import command.BindingCommand
import exception.ApiException
import app.util3.showToastById
import app.util3.showToastValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.bindLifecycle
import subscriber.BaseSubscriber
import app.settings.UserStore
import app.util2.AppUtils

class AllIdeaVM(
    val context: Context,
    val id: String
) : BaseRefreshViewModel() {
    val adapter = AllIdeaAp()
    /**
     * Carries the current page, not the page the item was loaded on, together with the tapped
     * position.
     */
    val itemClickEvent = SingleLiveEvent<DataIndexVO>()

    val repository = ShareService(ShareApi())

    /**
     * One-based page number; it is raised before a load-more request and lowered again if that
     * request cannot be made or fails.
     */
    var page = 1
    val retryEvent = SingleLiveEvent<Unit>()
    /**
     * Only true is posted here, when a request returns an empty list.
     */
    val emptyEvent = SingleLiveEvent<Boolean>()

    //刷新
    var refreshCommand = BindingCommand<Unit>(object : BindingAction {
        override fun call() {
            page = 1
            loadComments()
        }
    })
    //加载更多
    var loadMoreCommand = BindingCommand<Unit>(object : BindingAction {
        override fun call() {
            page++
            loadComments()
        }
    })
    //异常重试加载数据
    val retryCommand = BindingCommand<Unit>(object : BindingAction {
        override fun call() {
            retryEvent.call()
        }
    })

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        // Registration must be undone in onDestroy, otherwise EventBus keeps a reference to this
        // view model.
        EventBus.getDefault().register(this)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cl_idea_item -> itemClickEvent.value = DataIndexVO(page, position)
            }
        }
        page = 1
        loadComments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(bean: UpdateEvent) {
        // 更新 Idea 列表
        if (bean.type == 3) {
            page = 1
            loadComments()
        } else return
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        EventBus.getDefault().unregister(this)
    }

    fun loadComments() {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            finishRefreshEvent.call()
            finishLoadMoreEvent.call()
            // Offline example: load more raises page from 1 to 2, and this returns it to 1; page 1
            // is never lowered.
            if (page > 1) page--
            return
        }
        // UserStore.id!! throws when no user id is stored.
        repository.getComments(id, "", "1", page.toString(), UserStore.id!!)
            .bindLifecycle(this)
            .subscribe(object : BaseSubscriber<IResponse<CommentVO>>(), View.OnClickListener {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.errorMessage }
                    finishRefreshEvent.call()
                    finishLoadMoreEvent.call()
                    // On a failed later page with items already shown, only the toast appears and
                    // the list stays as it is.
                    if (adapter.data.isNullOrEmpty() || page == 1) {
                        adapter.showErrorViewWithListener(this)
                    }
                    if (page > 1) page--
                }

                override fun onSuccess(data: IResponse<CommentVO>) {
                    val commentList = data.data?.list
                    when {
                        // Page 1 replaces the adapter data or shows the empty view; later pages
                        // append and signal emptiness without clearing what is shown.
                        page == 1 -> {
                            if (commentList.isNullOrEmpty()) {
                                adapter.showDefaultEmptyView()
                                emptyEvent.postValue(true)
                            } else {
                                adapter.setNewData(commentList)
                            }
                        }
                        else -> {
                            if (commentList.isNullOrEmpty()) {
                                emptyEvent.postValue(true)
                            }
                            if (!commentList.isNullOrEmpty()) {
                                adapter.addData(commentList)
                            }
                        }
                    }
                }

                // Tapping the error view reloads the list
                override fun onClick(view: View?) {
                    autoRefreshEvent.call()
                }

                // Closes both indicators once the request completes.
                override fun onComplete() {
                    finishRefreshEvent.call()
                    finishLoadMoreEvent.call()
                }
            })
    }

    class AllIdeaVMFactory(
        val context: Context,
        val id: String
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; an AllIdeaVM is always built and cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AllIdeaVM(context, id) as T
        }
    }
}
