/*
 * Shows the user's comments and notifications as a paged list in MessageAp. The page counter is
 * shared by refreshCommand, loadMoreCommand and loadData. Each command sets page first, and
 * loadData then uses it both to build the request and to decide whether results replace or extend
 * the list. onCreate installs the empty view, loads page 1 at once and opens DetailAt when a row
 * is tapped. Results and failures end by firing finishRefreshEvent and finishLoadMoreEvent.
 */
package com.nordabex.xtm.home.vm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weltatra.www.baselibrary.base.viewmodel.BaseRefreshViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.MessageList
import com.nordabex.xtm.bean.MessageListVO
import com.nordabex.xtm.home.ap.MessageAp
import com.nordabex.xtm.home.at.DetailAt
import command.BindingAction
import command.BindingCommand
import api.ShareDataSource
import api.ShareService
import exception.ApiException
import subscriber.BaseSubscriber
import rx.bindLifecycle
import app.settings.UserStore
import title.TitleColor
import title.TitleViewModel
import app.util3.showToastById
import app.util3.showToastValue
import app.util2.AppUtils

class MessageVM(val context: Context) :
    BaseRefreshViewModel() {

    val adapter = MessageAp()
    /**
     * Title text with white styling; the three middle arguments are passed as null.
     */
    val titleBar = TitleViewModel(
        MutableLiveData("评论与通知"),
        null,
        null,
        null,
        TitleColor.White
    )

    val repository = ShareService(ShareDataSource())
    /**
     * 1-based page number; loadData reads it when the request is sent and again when the response
     * is handled.
     */
    var page = 1
    /**
     * Fired from the observer's onClick.
     */
    val retryEvent = SingleLiveEvent<Unit>()

    // 下拉刷新
    var refreshCommand: BindingCommand<Unit> =
        BindingCommand(object : BindingAction {
            override fun call() {
                // Resetting to 1 makes onSuccess replace the list instead of appending.
                page = 1
                loadData()
            }
        })

    // 上拉加载更多
    var loadMoreCommand: BindingCommand<Unit> =
        BindingCommand(object : BindingAction {
            override fun call() {
                // The new page number is rolled back if the request fails.
                page++
                loadData()
            }
        })

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        //设置empty
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.empty_layout, null)
        emptyView.findViewById<ImageView>(R.id.empty_image).visibility =
            View.GONE
        emptyView.findViewById<TextView?>(R.id.empty_text)
            ?.text = "暂时还没啥消息"
        adapter.setEmptyView(emptyView)
        // page is reset before the first load, so onCreate always fetches page 1.
        page = 1
        loadData()
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.cl_message_item) {
                // Each row is cast to MessageList, and the detail screen is opened with the
                // related forum post's id and type 0.
                val bean = adapter.data[position] as MessageList
                val bundle = Bundle().apply {
                    putString("id", bean.forum.id)
                    putInt("type", 0)
                    putInt("position", position)
                }
                startActivity(DetailAt::class.java, bundle)
            }
        }
    }

    fun loadData() {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            // The decrement only happens above 1, so page never drops below 1; a load-more that
            // raised it to 2 falls back to 1.
            if (page > 1) page--
            finishRefreshEvent.call()
            finishLoadMoreEvent.call()
            return
        }
        val observer = object :
            BaseSubscriber<IResponse<MessageListVO>>(),
            View.OnClickListener {
            override fun onFailure(e: ApiException) {
                showToastValue { e.getErrorMessage() }
                if (page > 1) page--
                finishRefreshEvent.call()
                finishLoadMoreEvent.call()
            }

            override fun onSuccess(data: IResponse<MessageListVO>) {
                val list =
                    data.data?.list
                // Branches on page as it stands when the response arrives.
                when (page) {
                    1 -> {
                        if (list.isNullOrEmpty()) {
                            // An empty first page clears the list so the empty view shows, and sends
                            // noMoreDataEvent true to signal no more data.
                            adapter.setNewData(null)
                            noMoreDataEvent.postValue(true)
                        } else adapter.setNewData(list.toMutableList())
                    }
                    else -> {
                        // On a later page an empty result only posts noMoreDataEvent; the rows
                        // already shown stay.
                        if (list.isNullOrEmpty())
                            noMoreDataEvent.postValue(true)
                        if (!list.isNullOrEmpty())
                            adapter.addData(list)
                    }
                }
            }

            // Fires retryEvent so observers of it can react.
            override fun onClick(v: View?) {
                retryEvent.call()
            }

            // Fires the finish events again after onSuccess, so both indicators stop on every
            // completed request.
            override fun onComplete() {
                finishRefreshEvent.call()
                finishLoadMoreEvent.call()
            }
        }
        // The page sent is the value set by the command that called loadData.
        repository.getMessageList(
            UserStore.getId()!!,
            page
        ).bindLifecycle(this)
            .subscribe(observer)
    }

    class MessageVMFactory(val context: Context) : ViewModelProvider.Factory {
        /**
         * Returns a new MessageVM with this factory's context for any requested class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MessageVM(context) as T
        }
    }
}
