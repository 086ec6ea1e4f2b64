/*
 * Loads the user's forum posts page by page from ShareService into an InstantaneousAp list and
 * keeps that list in sync with deletions. onCreate must run first: it registers with EventBus,
 * sets the empty view and opens DetailAt when a row is tapped. onDestroy undoes the registration.
 * loadList fills or extends the adapter and reports empty pages through refreshEvent and
 * loadMoreEvent. The two year helpers read create_time and year from the same adapter data.
 */
package com.nordabex.xtm.home.vm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.DeleteForumList
import com.nordabex.xtm.bean.ForumVO
import com.nordabex.xtm.bean.LoadMoreInfo
import com.nordabex.xtm.home.ap.InstantaneousAp
import com.nordabex.xtm.home.at.DetailAt
import api.ShareDataSource
import api.ShareService
import app.util3.ResourceUtils
import exception.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import subscriber.BaseSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.bindLifecycle
import app.settings.UserStore
import app.util3.showToastById
import app.util3.showToastValue
import app.util2.AppUtils
import app.util2.DecimalUtils
import util.Log
import java.util.Calendar
import java.util.Date

class InstantaneousVM(
    val context: Context,
    val code: String
) : BaseViewModel() {

    val instantaneousAp = InstantaneousAp()
    val repository = ShareService(ShareDataSource())
    /**
     * Fired only when page "1" comes back empty.
     */
    val refreshEvent = SingleLiveEvent<Unit>()
    /**
     * Posted with true and the list type whenever any page comes back empty.
     */
    val loadMoreEvent = SingleLiveEvent<LoadMoreInfo>()
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        // Paired with the unregister in onDestroy; without it updateForumList never receives
        // DeleteForumList events.
        EventBus.getDefault().register(this)
        //设置empty
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.empty_content_layout, null)
        val emptyTextView = emptyView.findViewById<TextView>(R.id.empty_text)
        // The empty-view text depends only on whether code equals this exact literal.
        if (code == "瞬间") {
            emptyTextView.text = "瞬间来自于生活的点滴\n试着写点什么吧"
        } else {
            emptyTextView.text = "悄悄告诉你\n下拉页面就能看到别人的瞬间呢"
        }
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Adds 100dp above and below the empty text so it sits away from the list edges.
        emptyView.setPadding(
            0,
            ResourceUtils.dp2px(100F),
            0,
            ResourceUtils.dp2px(100F)
        )
        instantaneousAp.setEmptyView(emptyView)
        // Only taps on the cl_ins_item child open the detail screen; type 2 is the same value
        // updateForumList checks before removing a row.
        instantaneousAp.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.cl_ins_item) {
                val bundle = Bundle().apply {
                    putString("id", instantaneousAp.data[position].id)
                    putInt("type", 2)
                    putInt("position", position)
                }
                startActivity(DetailAt::class.java, bundle)
            }
        }
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        EventBus.getDefault().unregister(this)
    }

    fun loadList(
        listType: String,
        page: String,
        callback: RefreshLayout? = null
    ) {
        // With no network no request is made, and both indicators are stopped so the refresh
        // layout does not keep spinning.
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            callback?.finishRefresh()
            callback?.finishLoadMore()
            return
        }

        // bindLifecycle ties the subscription to this view model's lifecycle.
        repository.getForumList(listType, page, UserStore.getId()!!)
            .bindLifecycle(this)
            .subscribe(object :
                BaseSubscriber<IResponse<ForumVO>>(),
                View.OnClickListener {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.getErrorMessage() }
                    callback?.finishRefresh()
                    callback?.finishLoadMore()
                }

                override fun onSuccess(data: IResponse<ForumVO>) {
                    callback?.finishRefresh()
                    callback?.finishLoadMore()
                    Log.debug(Gson().toJson(data.data))
                    val list =
                        data.data?.list
                    // page is parsed as an integer, so a non-numeric string throws here; "1" takes
                    // the replace branch and "2" or higher appends.
                    when (page.toInt()) {
                        1 -> {
                            // An empty first page leaves the adapter's current rows untouched and
                            // only fires the two events.
                            if (list.isNullOrEmpty()) {
                                refreshEvent.call()
                                loadMoreEvent
                                    .postValue(
                                        LoadMoreInfo(
                                            true,
                                            listType
                                        )
                                    )
                            } else {
                                instantaneousAp.setNewData(list)
                            }
                        }
                        else -> {
                            // On a later page an empty result only posts loadMoreEvent; a
                            // non-empty one is appended after the existing rows.
                            if (list.isNullOrEmpty()) {
                                loadMoreEvent
                                    .postValue(
                                        LoadMoreInfo(
                                            true,
                                            listType
                                        )
                                    )
                            }
                            if (!list.isNullOrEmpty())
                                instantaneousAp.addData(list)
                        }
                    }
                }

                override fun onClick(view: View?) {}

                // Also stops both indicators, so they are finished even when onSuccess did not
                // run.
                override fun onComplete() {
                    callback?.finishRefresh()
                    callback?.finishLoadMore()
                }
            })
    }

    /**
     * Returns 0 for an empty list. With two or more rows it sorts the adapter's own data in place
     * by create_time ascending and redraws it, so the shown order changes; the last row's year is
     * then the latest.
     */
    fun getLatestYear(): Int {
        if (instantaneousAp.data.isEmpty()) return 0
        if (instantaneousAp.data.size > 1) {
            instantaneousAp.data
                .sortBy { it.create_time }
            instantaneousAp.notifyDataSetChanged()
        }
        return instantaneousAp.data.last().year
    }

    /**
     * Uses the first row in the current adapter order, which is the oldest only after
     * getLatestYear has sorted the data. create_time is treated as seconds and scaled to
     * milliseconds (e.g. "60" becomes 60000), then read as a year in the default time zone.
     */
    fun getEarliestYear(): Int {
        if (instantaneousAp.data.size <= 0) return 0
        val earliest =
            instantaneousAp.data.first()
        val ms =
            DecimalUtils.multiply(
                earliest.create_time,
                "1000"
            )
        val date = Date(ms.toLong())
        val c = Calendar.getInstance()
        c.time = date
        return c.get(Calendar.YEAR)
    }

    /**
     * Delivered on the main thread; an event with another type, or a position at or beyond the
     * list size, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateForumList(bean: DeleteForumList) {
        if (bean.type == 2 && instantaneousAp.data.size > bean.position) {
            instantaneousAp.remove(bean.position)
        }
    }

    class InstantaneousVMFactory(
        val context: Context,
        val code: String
    ) : ViewModelProvider.Factory {
        /**
         * Returns a new InstantaneousVM built from this factory's context and code for whatever
         * class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return InstantaneousVM(
                context,
                code
            ) as T
        }
    }
}
