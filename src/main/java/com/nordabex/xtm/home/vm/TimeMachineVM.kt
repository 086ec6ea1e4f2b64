/*
 * Loads forum items into LiveData, together with loading and refresh flags. onCreate resets the
 * paging cursor and starts the first load, and each load checks the network, raises both flags,
 * then calls the share service bound to this lifecycle. A success replaces the list and advances
 * the cursor, while error and completion clear both flags.
 */
package com.nordabex.xtm.home.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import title.TitleColor
import title.TitleViewModel
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.bean.ForumVO
import app.settings.UserStore
import api.ShareDataSource
import api.ShareService
import rx.bindLifecycle
import exception.ApiException
import subscriber.BaseSubscriber
import app.util2.AppUtils
import app.util3.TimeUtils
import app.util3.showToastById
import app.util3.showToastValue

class TimeMachineVM : BaseViewModel() {
    val titleBar: TitleViewModel = TitleViewModel(MutableLiveData("时光机"), null, null, null, TitleColor.White)
    val repository = ShareService(ShareDataSource())
    val forumList = MutableLiveData<List<ForumItemVO>>() // 动态列表
    val isRefreshing = MutableLiveData<Boolean>() // 刷新状态
    val isLoading = MutableLiveData<Boolean>() // 加载状态
    /**
     * This is the page value sent with each request. It is -1 on the first load and afterwards the
     * Unix second of the last success.
     */
    private var page = -1
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        page = -1
        loadForumList()
    }
    fun loadForumList() {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // isLoading is set directly, so this must run on the main thread, whereas postValue may be
        // called from any thread.
        isLoading.value = true
        isRefreshing.postValue(true)
        // UserStore.id must be non-null here, or the !! throws.
        repository.fetchForumList("4", "1", UserStore.id!!, page)
            .bindLifecycle(this)
            .subscribe(object : BaseSubscriber<IResponse<ForumVO>>() {
                override fun onError(e: ApiException) {
                    isLoading.value = false
                    showToastValue(value = TimeMachineVMErrorA(e))
                    isRefreshing.postValue(false)
                }

                override fun onSuccess(data: IResponse<ForumVO>) {
                    // The next loadForumList call sends this current time in seconds as its page
                    // argument.
                    page = TimeUtils().unixSeconds.toInt()
                    val list = data.data?.list
                    // A null list leaves the previous items shown, and a non-null one replaces
                    // them wholesale.
                    list?.let { forumList.postValue(it) }
                    isRefreshing.postValue(false)
                    isLoading.value = false
                }

                override fun onComplete() {
                    isRefreshing.postValue(false)
                    isLoading.value = false
                }
            })
    }
}
