/*
 * Drives a calendar-style history screen. It fetches which dates of a year or month have forum
 * entries, marks those days on a calendar and loads the forum list of a chosen day. loadDateList
 * fetches a whole year into yearMonthMap and usually hands on to loadDetailMonth. loadDetailMonth
 * fills countMap and schemeMap, posts the calendar marks and may pick a day for loadForumByDate.
 * The maps persist across calls and are cleared only on refresh paths, so later loads add to what
 * earlier ones stored. Results reach the view through the SingleLiveEvent and MutableLiveData
 * fields, and the two BindingCommands react to view actions.
 */
package com.nordabex.xtm.home.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ShareDataSource
import api.ShareService
import command.BindingAction
import command.BindingCommand
import app.util3.TimeUtils
import app.util3.showToastById
import app.util3.showToastValue
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.DateTimeInfo
import com.nordabex.xtm.bean.ForumDateBean
import com.nordabex.xtm.bean.ForumDateInfo
import com.nordabex.xtm.bean.ForumVO
import com.nordabex.xtm.bean.YearMonthInfo
import com.nordabex.xtm.home.at.SearchHistoryAt
import exception.ApiException
import rx.applySchedulers
import app.settings.UserStore
import subscriber.BaseSubscriber
import app.util2.AppUtils
import app.util2.DateUtils2

/**
 * Receives its starting year from SquareHistoryVMFactory; onCreate copies it into selectedYear and
 * starts the first load.
 */
class SquareHistoryVM(private val selectYear: Int) : BaseViewModel() {
    val api: ShareService = ShareService(ShareDataSource())
    val yearMonthTitle : MutableLiveData<String> = MutableLiveData()
    val dayTitle : MutableLiveData<String> = MutableLiveData()
    /**
     * Passed to getForumList as its paging argument. It is -1 until the first successful forum
     * load, then holds TimeUtils().unixSeconds as an Int; onCreate resets it to -1.
     */
    private var pageIndex = -1
    val forumEvent = SingleLiveEvent<ForumVO>()
    /**
     * selectedDate and selectedCount are set only when loadDetailMonth runs with refresh, from the
     * last date in its response; refreshCommand reuses them.
     */
    var selectedDate = ""
    var selectedCount = "0"
    /**
     * Set at the start of every loadForumByDate call, before the request returns, so
     * refreshCommand can tell whether that day was already requested.
     */
    var selectedTime = ""
    val selectedDateEvent = SingleLiveEvent<String>()
    /**
     * Maps a year string to that year's dated entries. An empty list marks a year that was fetched
     * and had no dates, so loadYearMonth returns without fetching it again.
     */
    val yearMonthMap : MutableMap<String, MutableList<YearMonthInfo>> = mutableMapOf()
    val refreshEvent = SingleLiveEvent<Boolean>()
    val schemeEvent = SingleLiveEvent<MutableMap<String, com.haibin.calendarview.Calendar>>()
    /**
     * Keyed by the toString() of the Calendar that getSchemeCalendar builds, one entry per marked
     * day.
     */
    private val schemeMap : MutableMap<String, com.haibin.calendarview.Calendar> = mutableMapOf()
    /**
     * Keys join the year, month and day strings; for example "2021", "03" and "05" give
     * "20210305". Each key maps to that day's count, and loadYearMonth searches the keys by their
     * yyyyMM prefix.
     */
    val countMap : MutableMap<String, String> = mutableMapOf()
    val dateEvent = SingleLiveEvent<ForumDateBean>()
    /**
     * Year of the current date-list load; the backward walk in loadDateList stops when it equals
     * 2020.
     */
    var selectedYear = 2020
    var selectedMonth = 1

    val emptyEvent = SingleLiveEvent<Boolean>()

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        pageIndex = -1
        selectedYear = selectYear
        // refresh=true clears the cached years. If the year has dates, the last returned date's
        // month is then loaded with refresh, which selects that date.
        loadDateList(selectedYear, true)
    }

    /**
     * With a cached year that has no entry for the month, it does nothing. With cached entries but
     * no counts under the yyyyMM prefix, it fetches that month. With an uncached year, it fetches
     * the whole year without refresh and also fetches the month.
     */
    fun loadYearMonth(year: Int, month: Int) {
        if(yearMonthMap.containsKey(year.toString())) {
            // Cached entries of that year are matched on the two-digit month.
            val yearMonthInfoList = yearMonthMap[year.toString()]?.filter { it.yearMonth == DateUtils2.padTwoDigits(month.toLong()) }
            if(yearMonthInfoList.isNullOrEmpty()) {
                return
            } else {
                val monthDateList: MutableMap<String, String> = mutableMapOf()
                for(item in countMap) {
                    // For year 2021 and month 3 the prefix is "202103".
                    if(item.key.startsWith(year.toString() + DateUtils2.padTwoDigits(month.toLong()))) {
                        monthDateList[item.key] = item.value
                    }
                }
                if(monthDateList.isEmpty()) {
                    loadDetailMonth(detailMonth = year.toString() + DateUtils2.padTwoDigits(month.toLong()))
                }
            }
        } else {
            // selectedYear changes before the request, even if the request later fails.
            selectedYear = year
            loadDateList(year, false)
            loadDetailMonth(detailMonth = year.toString() + DateUtils2.padTwoDigits(month.toLong()))
        }

    }

    /**
     * Fetches one year's dated entries, with detail_month set to the bare year. notifyRefresh
     * replaces the follow-up month load with refreshEvent, which is true when dates came back and
     * false when none did. loadDetail with detailMonthText also loads that month and selects its
     * first day. Without a network, it shows a toast and emits nothing.
     */
    fun loadDateList(year : Int, refresh : Boolean, notifyRefresh : Boolean = false, loadDetail : Boolean = false, detailMonthText : String? = null) {
        if(!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }

        api.getForumDate("forumDate/${UserStore.id}?detail_month=$year")
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<ForumDateInfo>>() {

                override fun onFailure(exception: ApiException) {
                    showToastValue {
                        exception.errorMessage
                    }
                }

                override fun onSuccess(data: IResponse<ForumDateInfo>) {
                    data.data?.let { dateInfo ->
                        if(refresh) { // 缓存列表
                            // Clearing waits for a response with data, so a failed request leaves
                            // the cache as it was.
                            this@SquareHistoryVM.yearMonthMap.clear()
                        }
                        if(dateInfo.dateList.size > 0) {
                            for (item in dateInfo.dateList) {
                                // Dates that parseDateTime cannot read are skipped.
                                val parseDateTime: DateTimeInfo? = app.util3.AppUtils.parseDateTime(item.ct)
                                parseDateTime?.let { timeInfo: DateTimeInfo ->
                                    if (yearMonthMap.containsKey(timeInfo.year!!)) {
                                        yearMonthMap[timeInfo.year]?.add(
                                            YearMonthInfo(
                                                yearMonth = timeInfo.month!!,
                                                date = item.ct,
                                                count = item.count
                                            )
                                        )
                                    } else {
                                        yearMonthMap[timeInfo.year!!] = mutableListOf(
                                            YearMonthInfo(
                                                yearMonth = timeInfo.month!!,
                                                date = item.ct,
                                                count = item.count
                                            )
                                        )
                                    }
                                }
                            }

                            if(!notifyRefresh) {
                                // The last entry is loaded with the same refresh flag, so with
                                // refresh it becomes the selected day.
                                loadDetailMonth(detailMonth = dateInfo.dateList.last().ct, refresh = refresh)
                            }

                            if(notifyRefresh) {
                                refreshEvent.postValue(true)
                            }
                        } else { // 无数据
                            // Marks the year as fetched but empty.
                            yearMonthMap[year.toString()] = mutableListOf()
                            if(notifyRefresh) {
                                refreshEvent.postValue(false)
                            }
                            // While refreshing, each empty response moves back one year. Starting
                            // from 2023 with no data, it tries 2022, then 2021, until a year has
                            // dates or selectedYear reaches 2020. Each retry clears yearMonthMap
                            // again on success, which drops the empty markers of skipped years.
                            if(refresh && selectedYear != 2020) { // 无数据
                                selectedYear -= 1
                                loadDateList(selectedYear, refresh = true, notifyRefresh = false)
                            }
                        }

                        // Runs whether or not the year had dates.
                        if(loadDetail) {
                            detailMonthText?.let {
                                loadDetailMonth(detailMonth = detailMonthText, selectFirst = true)
                            }
                        }
                    }
                }

                override fun onStart() {
                    super.onStart()

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 情况日历选择器数据. 根据选中时间加载数据
     */
    fun loadDetailMonth(detailMonth : String, refresh : Boolean = false, selectFirst : Boolean = false) {
        // Fetches the dates of one period, passed either as yyyyMM or as an entry's ct, and merges
        // them into countMap and schemeMap. An empty or missing list changes nothing, even on
        // refresh. refresh clears both maps and then selects the last returned date, and
        // selectFirst selects the first; both can run in one call.
        if(!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }

        api.getForumDate("forumDate/${UserStore.id}?detail_month=$detailMonth")
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<ForumDateInfo>>() {

                override fun onFailure(exception: ApiException) {
                    showToastValue {
                        exception.errorMessage
                    }
                }

                override fun onSuccess(data: IResponse<ForumDateInfo>) {
                    data.data?.let { dateInfo ->
                        if(dateInfo.dateList.size > 0) {
                            if(refresh) {
                                // 刷新之后，清除之前数据
                                schemeMap.clear()
                                countMap.clear()
                            }
                            for(item in dateInfo.dateList) {
                                app.util3.AppUtils.parseDateTime(item.ct)?.let { timeInfo ->
                                    if(!countMap.containsKey(timeInfo.year + timeInfo.month + timeInfo.day)) {
                                        countMap[timeInfo.year + timeInfo.month + timeInfo.day] = item.count
                                        schemeMap[getSchemeCalendar(timeInfo.year!!.toInt(), timeInfo.month!!.toInt(), timeInfo.day!!.toInt()).toString()] = getSchemeCalendar(timeInfo.year!!.toInt(), timeInfo.month!!.toInt(), timeInfo.day!!.toInt())
                                    }
                                }
                            }
                            // Posts the same map instance each time; it holds every marked day
                            // gathered since the last refresh.
                            schemeEvent.value = schemeMap

                            if(refresh) {
                                val lastItem = dateInfo.dateList.last()
                                selectedDate = lastItem.ct
                                selectedCount = lastItem.count

                                // dateEvent carries the chosen entry, and loadForumByDate then
                                // fetches that entry's forum list with its count.
                                dateEvent.value = lastItem
                                loadForumByDate(lastItem.ct, selectedCount)
                            }

                            if(selectFirst) {
                                val firstItem = dateInfo.dateList.first()
                                // Emits selectedDateEvent but leaves selectedDate and
                                // selectedCount unchanged.
                                selectedDateEvent.value = firstItem.ct
                                loadForumByDate(firstItem.ct, firstItem.count)
                            }
                        }
                    }
                }

                override fun onStart() {
                    super.onStart()

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Loads the forum list of one day given as yyyyMMdd, passing selectedMonth as text and the
     * current pageIndex, then publishes the list together with month and day titles.
     */
    fun loadForumByDate(selectTimeStr : String, count : String) {
        if(!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        selectedTime = selectTimeStr
        api.getForumList("1", selectedMonth.toString(), UserStore.id!!, pageIndex, selectTimeStr)
            .applySchedulers(this)
            .subscribe(object : BaseSubscriber<IResponse<ForumVO>>() {

                override fun onFailure(exception: ApiException) {
                    showToastValue {
                        exception.errorMessage
                    }
                }

                override fun onSuccess(data: IResponse<ForumVO>) {
                    // pageIndex advances on every success, even when data is null.
                    pageIndex = TimeUtils().unixSeconds.toInt()
                    // total is taken from the count argument, not from the response.
                    data.data?.let { forum ->
                        forum.total = count
                        // For "20210305" the titles become "2021年03月" and "2021年03月05日".
                        yearMonthTitle.value = DateUtils2.convertDateFormat(selectTimeStr, "yyyyMMdd", "yyyy年MM月", false)
                        dayTitle.value = DateUtils2.convertDateFormat(selectTimeStr, "yyyyMMdd", "yyyy年MM月dd日", true)
                        forumEvent.value = forum
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Builds a Calendar for the day with one default Scheme added. loadDetailMonth uses it as the
     * map value and, through toString(), as the key.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): com.haibin.calendarview.Calendar {
        return com.haibin.calendarview.Calendar().apply {
            this.setYear(year)
            this.setMonth(month)
            this.setDay(day)
            this.addScheme(com.haibin.calendarview.Calendar.Scheme())
        }
    }

    /**
     * 选中当前日期, 与上次加载的日期不同时重新加载
     */
    val refreshCommand = BindingCommand<Unit>(object : BindingAction {
        // Re-emits selectedDate to the view every time, but refetches only when selectedTime holds
        // a different day.
        override fun call() {
            selectedDateEvent.value = selectedDate
            if(selectedTime != selectedDate) {
                loadForumByDate(selectedDate, selectedCount)
            }
        }
    })

    /**
     * 查询点击事件
     */
    val searchCommand = BindingCommand<Unit>(object : BindingAction {
        override fun call() {
            // Opens SearchHistoryAt through BaseViewModel's startActivity.
            startActivity(SearchHistoryAt::class.java)
        }
    })


    /**
     * Hands selectYear to the view model. create ignores modelClass and always returns
     * SquareHistoryVM, so the cast holds only when that class is requested.
     */
    class SquareHistoryVMFactory(private val selectYear: Int) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SquareHistoryVM(selectYear) as T
        }

    }
}
