/*
 * Pages a comment list for one id through ShareService and publishes each page to listData,
 * flagged true for page 1 and false for later pages. onCreate loads page 1, and each successful
 * response chains the next page until pageIndex reaches pageNum, when noMoreEvent fires. After
 * that, onScroll asks for more pages while hasMore holds. Deletion reports the removed position
 * through deletedPosition and posts update events on EventBus. pageIndex is shared by all these
 * paths and is stepped back when a load fails or the network is down.
 */
package com.nordabex.xtm.home.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ShareDataSource as ShareApiClient
import api.ShareService
import app.settings.UserStore
import app.util3.showToastById
import app.util3.showToastValue
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CommentVO
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.bean.UpdateIdeaSecondBottomData
import exception.ApiException
import org.greenrobot.eventbus.EventBus
import rx.RxUtils as RequestHelper
import subscriber.BaseSubscriber

class IdeaSecondBottomVM(var pageNum: Int, var id: String) : BaseViewModel() {
    val toastMessage = SingleLiveEvent<String>()
    val noMoreEvent = SingleLiveEvent<Unit>()
    val repository = ShareService(ShareApiClient())

    /**
     * Page being requested, starting at 1; callers increment it before a load and the failure
     * paths undo that, never stepping it below 1.
     */
    var pageIndex = 1
    /**
     * Set only for pages after the first: it turns false once such a page comes back empty, which
     * stops onScroll.
     */
    var hasMore = true
    val listData = MutableLiveData<UpdateIdeaSecondBottomData>()

    val deletedPosition = MutableLiveData<Int>()


    // Loads the next page once the list is scrolled three items before its end
    fun onScroll(lastVisible: Int, itemCount: Int) {
        // Exact equality fires once per position; with 20 items the load starts only when the last
        // visible index is 17.
        if (hasMore && lastVisible == itemCount - 3) {
            pageIndex++
            loadComments()
        }
    }

    fun deleteComment(position: Int, commentId: String) {
        // Without a network connection a toast is shown and no request is made.
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // On success the position is reported as deleted, then UpdateEvent 3 and UpdateEvent 2 are
        // posted in that order.
        RequestHelper.bindLifecycle(repository.deleteComment("comment/$commentId"), this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onError(e: ApiException) {
                    showToastValue { e.message }
                }

                override fun onNext(data: IResponse<Unit>) {
                    deletedPosition.value = position
                    EventBus.getDefault().post(UpdateEvent(3))
                    EventBus.getDefault().post(UpdateEvent(2))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Forwards to deleteComment with the same arguments.
     */
    fun onDeleteComment(position: Int, commentId: String) {
        deleteComment(position, commentId)
    }

    fun loadComments() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            // Undoes the caller's increment so the same page is asked for next time; page 1 is
            // never stepped down.
            if (pageIndex > 1) pageIndex--
            return
        }
        // The page number is sent as a string, and UserStore.id!! throws NullPointerException when
        // no id is stored.
        RequestHelper.bindLifecycle(
            repository.fetchCommentList(
                id,
                "",
                "1",
                "" + pageIndex,
                UserStore.id!!
            ), this
        )
            .subscribe(object : BaseSubscriber<IResponse<CommentVO>>() {
                override fun onError(e: ApiException) {
                    showToastValue { e.message }
                    if (pageIndex > 1) pageIndex--
                }

                override fun onNext(data: IResponse<CommentVO>) {
                    // This data shadows the response parameter; a null body publishes nothing but
                    // still runs the chaining below.
                    val data = data.data
                    data?.apply {
                        if (list!=null){
                            if (pageIndex == 1) {
                                // Page 1 never touches hasMore, so an empty first page leaves
                                // scroll loading enabled.
                                listData.value = UpdateIdeaSecondBottomData(true, list)
                            } else {
                                hasMore = list.isNotEmpty()
                                listData.value = UpdateIdeaSecondBottomData(false, list)
                            }
                        }

                    }
                    // Keep loading until the requested page count is reached
                    if (pageIndex<pageNum){
                        // Each chained page goes back through loadComments; with pageNum 3, pages
                        // 1, 2 and 3 load in turn. Pages past pageNum, reached through onScroll,
                        // take neither branch.
                        pageIndex++
                        loadComments()
                    }
                    // noMoreEvent fires once, when page pageNum arrives.
                    else if (pageIndex == pageNum) {
                        noMoreEvent.call()
                    }
                }

                override fun onComplete() {
                }
            })
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        // The first load starts when onCreate is delivered, after the base class has handled it.
        loadComments()
    }

    class IdeaSecondVMFactory(var pageNum: Int, var id: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: each call builds a new IdeaSecondBottomVM from the stored
            // pageNum and id and casts it to T.
            return IdeaSecondBottomVM(pageNum, id) as T
        }
    }

}
