/*
 * Loads a paged comment list for one id into an IdeaSecondFragmentAp and deletes comments from it.
 * onCreate starts loadComments at currentPage 1. Each successful response chains the next request
 * until pageNum pages are in, then fires endEvent. After that, loadMoreIfNeeded fetches later
 * pages as the list scrolls. All paths share currentPage: it is raised before a request and
 * lowered again when the request cannot go out or fails, so the next attempt asks for the same
 * page. Deletions post update events 3 and 2 over EventBus.
 */
package com.nordabex.xtm.home.vm

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CommentItemVO
import com.nordabex.xtm.bean.CommentVO
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.home.ap.IdeaSecondFragmentAp
import org.greenrobot.eventbus.EventBus
import api.ShareDataSource as ShareRepository
import api.ShareService
import exception.ApiException
import subscriber.BaseSubscriber
import app.settings.UserStore
import app.util2.AppUtils
import app.util3.showToastValue
import app.util3.showToastById
import rx.RxUtils

class IdeaSecondVM(
    var pageNum: Int,
    var id: String,
    var childFragmentManager: FragmentManager
) : BaseViewModel() {
    var currentPage = 1

    var hasMore = true
    val comments = mutableListOf<CommentItemVO>()
    /**
     * Built over the comments list above, so that list must be initialized first.
     */
    val adapter = IdeaSecondFragmentAp(childFragmentManager, comments)

    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val endEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val repository = ShareService(ShareRepository())

    /**
     * Passes the three constructor values into IdeaSecondVM; the unchecked cast assumes the
     * requested class is IdeaSecondVM.
     */
    class IdeaSecondVMFactory(
        var pageNum: Int,
        var id: String,
        var childFragmentManager: FragmentManager
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T = IdeaSecondVM(pageNum, id, childFragmentManager) as T
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)

        loadComments()
    }

    fun loadComments() {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            // Undo the increment made by the caller so the same page is requested next time; page
            // 1 is never lowered.
            if (currentPage > 1) currentPage--
            return
        }

        // The !! throws if UserStore has no id.
        RxUtils.execute(
            repository.commentList(id, "", "1", currentPage.toString(), UserStore.getId()!!),
            this
        )
            .subscribe(object : BaseSubscriber<IResponse<CommentVO>>() {
                override fun onNext(iResponse: IResponse<CommentVO>) {
                    if (iResponse.data?.getList() != null) {
                        if (currentPage == 1) {
                            adapter.refreshItems(true, iResponse.data.getList())
                        } else {
                            // Only pages after the first can end paging: an empty page sets
                            // hasMore false and stops loadMoreIfNeeded.
                            hasMore = iResponse.data.getList().isNotEmpty()
                            adapter.refreshItems(false, iResponse.data.getList())
                        }
                    }

                    // With pageNum 3, each response requests the next page until page 3. endEvent
                    // fires once, when page 3 arrives.
                    if (currentPage < pageNum) {
                        currentPage++
                        loadComments()
                    } else if (currentPage == pageNum) {
                        endEvent.call()
                    }
                }

                override fun onError(apiE: ApiException) {
                    showToastValue { apiE.errorMessage }
                    // Same rollback as the offline path.
                    if (currentPage > 1) currentPage--
                }

                override fun onComplete() {

                }
            })
    }

    fun deleteComment(position: Int, commentId: String) {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }

        RxUtils.execute(repository.deleteRequest("comment/$commentId"), this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onNext(t: IResponse<Unit>) {
                    // The row at position is removed only after the server confirms the delete.
                    adapter.removeItem(position)

                    EventBus.getDefault().post(UpdateEvent(3))
                    EventBus.getDefault().post(UpdateEvent(2))
                }

                override fun onError(apiE: ApiException) {
                    showToastValue { apiE.errorMessage }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Thin alias that forwards to deleteComment.
     */
    fun removeComment(i: Int, commentId: String) {
        deleteComment(i, commentId)
    }

    fun loadMoreIfNeeded(position: Int) {
        // Loads the next page once the item three before the last is reached.
        val threshold = 3
        if (!hasMore) return
        // The check is equality, not >=, so with 20 items only position 17 triggers a load.
        if (position == adapter.count - threshold) {
            currentPage++
            loadComments()
        }
    }
}
