/*
 * Runs a paged forum search and shows the results in an InstantaneousAp list. search sends the
 * current page number and search key to ShareService; on page 1 the adapter's data is replaced,
 * and on later pages it is appended, while loadMoreEndEvent reports whether another page can
 * follow. page is read when the request is sent and is stepped back by one when there is no
 * network or the request fails, so a retry asks for the same page. onCreate registers on EventBus
 * and sets the empty view and item click handler, onDestroy unregisters, and in between
 * updateForumList drops deleted items from the list.
 */
package com.nordabex.xtm.home.vm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.settings.UserStore
import app.util2.AppUtils
import app.util3.showToastById
import app.util3.showToastValue
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.DeleteForumList
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.bean.ForumVO
import com.nordabex.xtm.home.ap.InstantaneousAp
import com.nordabex.xtm.home.at.DetailAt
import api.ShareDataSource as ShareApi
import api.ShareService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import exception.ApiException
import subscriber.BaseSubscriber
import rx.RxUtils

 class SearchHistoryVM (val context: Context) : BaseViewModel() {
    /**
     * Page number sent with the next search; search only ever lowers it, so callers must raise it
     * before asking for a further page.
     */
    var page = 1
    val service = ShareService(ShareApi())
    val adapter = InstantaneousAp()

    /**
     * Fires true when a response held fewer than 10 items (or none), telling the view no more
     * pages remain; false otherwise.
     */
    val loadMoreEndEvent = SingleLiveEvent<Boolean>()

     /**
      * Lets ViewModelProvider build the VM with a Context, which onCreate needs to inflate the
      * empty view; the unchecked cast returns a SearchHistoryVM whatever modelClass is requested.
      */
     class SearchHistoryVMFactory(val context: Context) : ViewModelProvider.Factory {
         override fun <T : ViewModel> create(modelClass: Class<T>): T {
             return SearchHistoryVM(context) as T
         }
     }

    private fun onItemChildClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only taps on the item container open the detail screen; type 3 is the same type
        // updateForumList acts on, and position is the index it checks there.
        if (view.id == R.id.cl_ins_item) {
            val bundle = Bundle()
            bundle.putString("id", adapter.data[position].id)
            bundle.putInt("type", 3)
            bundle.putInt("position", position)
            startActivity(DetailAt::class.java, bundle)
        }
    }

    fun search(searchKey: String) {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            // Step page back by one, never below 1, so a retry repeats the same page.
            if (page > 1) page--
            return
        }
        // UserStore.getId() must be non-null, or the !! throws before any request is made.
        RxUtils.bindLifecycle(
            service.getForumList(
                "1",
                page.toString(),
                UserStore.getId()!!,
                searchKey = searchKey
            ), this
        )
            .subscribe(object : BaseSubscriber<IResponse<ForumVO>>(), View.OnClickListener {
                override fun onSuccess(response: IResponse<ForumVO>) {
                    val list = response.data?.list
                    // fewer than 10 items means there is no further page
                    when (page) {
                        // On page 1 the adapter is replaced, even by a null or empty list, so
                        // earlier results vanish; e.g. 7 items fires true, while 10 fires false.
                        1 -> {
                            if (!list.isNullOrEmpty()) {
                                loadMoreEndEvent.value = list.size < 10
                            } else {
                                loadMoreEndEvent.value = true
                            }
                            adapter.setNewData(list)
                        }

                        else -> {
                            // Later pages: null, empty or short lists all end paging, and only a
                            // non-null list is appended.
                            loadMoreEndEvent.value = list.isNullOrEmpty() || list.size < 10
                            list?.let { adapter.addData(it) }
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    showToastValue { e.errorMessage }
                    // Undo the page step on failure too, so the next load retries this page.
                    if (page > 1) page--
                }

                override fun onClick(v: View?) {
                }

                override fun onComplete() {
                }

            })
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.getDefault().register(this)
        // The image is hidden so only the text shows when the search returns nothing.
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.empty_layout, null)
        emptyView.findViewById<ImageView>(R.id.empty_image).visibility =
            View.GONE
        emptyView.findViewById<TextView>(R.id.empty_text)?.text =
            "哎呀...脑海中并没有这段回忆"
        adapter.setEmptyView(emptyView)

        adapter.setOnItemChildClickListener(this::onItemChildClick)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateForumList(bean: DeleteForumList) {
        if (bean.type == 3) {
            // Removes a row only when the row at bean.position still carries the deleted id; the
            // index is then found again by id before removal.
            if (adapter.data[bean.position].id == bean.id) {
                val index = adapter.data.indexOfFirst { it.id == bean.id }
                if (index != -1) {
                    adapter.remove(index)
                }
            }
        }
    }


}
