/*
 * Shows a calendar of past posts in which only days with a count can be selected, and lists the
 * chosen day's posts in a paged recycler under a pinned header row. The view model drives the
 * screen through observed events: the calendar range and year list, the day markers, the list
 * pages and the counts per month. Calendar callbacks and the title popup send requests back to it.
 * `selectedTime`, `countMap` and `yearMonthMap` on the view model are read and changed from both
 * sides. An EventBus deletion event removes a post and, once a day is empty, clears that day from
 * the calendar and from the selection state.
 */
package com.nordabex.xtm.home.at

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.weltatra.www.baselibrary.bean.PreviousNextYearMonthInfo
import com.weltatra.www.baselibrary.weight.EndlessRecyclerOnScrollListener
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.DeleteForumList
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.bean.MonthSelectInfo
import com.nordabex.xtm.bean.YearSelectInfo
import com.nordabex.xtm.databinding.SquareHistoryAtBinding
import com.nordabex.xtm.home.ap.SquareHistoryAp
import com.nordabex.xtm.home.vm.SquareHistoryVM
import com.nordabex.xtm.weight.CustomSquareMonthPop
import com.nordabex.xtm.weight.calendarview.group2.PinnedHeaderItemDecoration
import app.util2.DateUtils2
import app.util3.AppUtils
import app.util3.ResourceUtils
import app.util3.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered as the calendar's select, month-change and intercept listener, and as the click
 * listener of the title text and arrow, in bindListeners.
 */
class SquareHistoryAt : BaseInjectActivity<SquareHistoryAtBinding, SquareHistoryVM>() , CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener, View.OnClickListener {



    var adapter: SquareHistoryAp? = null
    var headerDecoration: PinnedHeaderItemDecoration? =
        null

    /**
     * Set to true when a page returns fewer than 10 items or none, and reset to false only when a
     * day is clicked; while true, onLoadMore requests nothing.
     */
    var loadEnd: Boolean = false
    /**
     * Created on the first showPartShadow call and reused for every later opening.
     */
    private var monthPop: CustomSquareMonthPop? = null
    /**
     * True from the title click until onPrimary; while true, further title clicks are ignored.
     */
    private var expanded = false

    /**
     * Lower bound of the calendar range, of the year list and of the months onMonthChange may
     * load.
     */
    private val startYear = 2020
    private val startMonth = 1
    private val startDay = 1

    /**
     * Upper bound of the same range, overwritten from the server time in dateEvent; until then
     * these defaults limit onMonthChange.
     */
    private var curYear = 2020
    private var curMonth = 1
    private var curDay = 31

    /**
     * One entry per year from startYear to curYear, each with months "1" to "12"; counts and
     * selection flags are changed in place by refreshEvent and onClick, and the popup shows these
     * same objects.
     */
    private val yearSelectList = ArrayList<YearSelectInfo>()

    /**
     * Lets onMonthChange ignore only its first call.
     */
    private var firstMonthChange = true

    /**
     * Read from the intent extras in initData and handed to the view model factory; Bundle.getInt
     * gives 0 when the extra is absent.
     */
    var selectYear: Int = 0

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.square_history_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        intent.extras?.let {
            selectYear = it.getInt("selectYear")
        }
    }

    private fun bindListeners(){
        binding.tvAtTitle.setOnClickListener(this)
        binding.ivTitle.setOnClickListener(this)
        binding.calendarView.setOnCalendarSelectListener(this)
        binding.calendarView.setOnMonthChangeListener(this)
        binding.calendarView.setOnCalendarInterceptListener(this)
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Paging stops here once the last page was short.
                if (loadEnd) return // 停止加载
                viewModel?.let { vm ->
                    val selectedDate = viewModel?.selectedTime
                    if (!TextUtils.isEmpty(selectedDate)) {
                        // `selectedMonth` works as the page number; raising it before the request
                        // makes forumEvent append the result instead of replacing the list.
                        vm.selectedMonth = vm.selectedMonth + 1
                        vm.loadForumByDate(selectedDate!!, viewModel?.countMap!![selectedDate].toString())
                    }
                }
            }
        })
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @RequiresApi(Build.VERSION_CODES.N)
    override fun observeViewModel2() {
        super.observeViewModel2()
        viewModel?.schemeEvent?.observe(this){
            binding.calendarView.setSchemeDate(it)
        }

        // Each part of the server time falls back to the calendar's own current day when parsing
        // leaves it empty, so the range always ends at the present.
        viewModel?.dateEvent?.observe(this){ dateResult ->
            val ct = AppUtils.parseDateTime(dateResult.ct)
            if (ct != null) {
                curYear = binding.calendarView.curYear
                ct.year?.let {
                    curYear = it.toInt()
                }
                curMonth = binding.calendarView.curMonth
                ct.month?.let {
                    curMonth = it.toInt()
                }
                curDay = binding.calendarView.curDay
                ct.day?.let {
                    curDay = it.toInt()
                }
                // The range is set before scrolling so that the target day lies inside it.
                binding.calendarView.setRange(startYear, startMonth, startDay, curYear, curMonth, curDay)
                binding.calendarView.scrollToCalendar(curYear,curMonth, curDay)
                // The year list is rebuilt on every event; for curYear 2024, calList is 4, which
                // gives five years (2020 to 2024) with twelve months each, unselected, with count
                // "0".
                yearSelectList.clear()
                val calList = curYear - startYear
                if(calList >= 0){
                    for (i in 0..calList){
                        val yearSelectInfo = YearSelectInfo()
                        yearSelectInfo.year = (startYear + i).toString()
                        val monthSelectList = ArrayList<MonthSelectInfo>()
                        for (y in 1..12){
                            monthSelectList.add(MonthSelectInfo( y.toString(),false,"0"))
                        }
                        yearSelectInfo.monthList = monthSelectList
                        yearSelectList.add(yearSelectInfo)
                    }
                }

            }
        }

        viewModel?.forumEvent?.observe(this){
            // Page 1 means a freshly clicked or chosen day, so the adapter content is replaced
            // with a header row followed by the data rows.
            if(viewModel?.selectedMonth == 1){
                val newList = mutableListOf<ForumItemVO>()
                val resultCount = "当日瞬间·${it.total}条"
                val resultVo = ForumItemVO()
                resultVo.stickyHeadName = resultCount
                resultVo.itemDataType = ForumItemVO.TYPE_HEADER
                newList.add(resultVo)
                if (!it.list.isNullOrEmpty() && it.list.isNotEmpty()) {
                    // A page size of 10 is treated as full: a first page of 7 items gives the
                    // header plus 7 rows and ends paging, while exactly 10 lets another page be
                    // requested.
                    if (it.list.size < 10) { // 如果后端没更多数据，也停止加载
                        loadEnd = true
                    }
                    it.list.let { list ->
                        for (item in list) {
                            item.itemDataType = ForumItemVO.TYPE_DATA
                            newList.add(item)
                        }
                    }
                } else {
                    loadEnd = true // 后端没有更多数据
                }
                adapter?.setNewData(newList)
            }else{
                // Later pages are appended; an empty or short page ends paging, and an empty one
                // adds nothing.
                if (it.list.isNullOrEmpty() || it.list.size < 10) {
                    loadEnd = true // 后端没有更多数据
                }

                if (!it.list.isNullOrEmpty()) {
                    val newList = mutableListOf<ForumItemVO>()
                    it.list.let { list ->
                        for (item in list) {
                            item.itemDataType = ForumItemVO.TYPE_DATA
                            newList.add(item)
                        }
                    }
                    adapter?.addData(newList)
                }
            }

        }

        viewModel?.selectedDateEvent?.observe(this){
            val ct = AppUtils.parseDateTime(it)
            if (ct != null) {
                // A missing date part becomes 0 before the calendar scrolls.
                val year = if (TextUtils.isEmpty(ct.year)) "0".toInt() else ct.year!!.toInt()
                val month = if (TextUtils.isEmpty(ct.month)) "0".toInt() else ct.month!!.toInt()
                val day = if (TextUtils.isEmpty(ct.day)) "0".toInt() else ct.day!!.toInt()
                binding.calendarView.scrollToCalendar(year, month, day, true)
            }
        }

        /**
         * 刷新各月份数量到年月选择弹窗
         * */
        viewModel?.refreshEvent?.observe(this){
            // Counts are copied from yearMonthMap into the year list; month keys are compared
            // after leading zeros are stripped, so "03" from the map matches the popup's "3".
            if(it){
                val map = viewModel?.yearMonthMap
                if (map != null) {
                    for (info in yearSelectList) {
                        if (map.containsKey(info.year)) {
                            info.monthList?.let { monthList ->
                                for (month in monthList) {
                                    map[info.year]?.let { monthList2 ->
                                        for (month2 in monthList2) {
                                            if (month.month == month2.month?.trimStart('0')) {
                                                month.count = month2.count
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The popup is refreshed with the flag whether or not counts were copied.
            monthPop?.updateYearData(yearSelectList,it)
        }
    }

    override fun initView() {
        super.initView()
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // The pinned header follows rows of TYPE_HEADER, which forumEvent places first on each
        // day's list.
        headerDecoration = PinnedHeaderItemDecoration.Builder( ForumItemVO.TYPE_HEADER).build()
        binding.recyclerView.addItemDecoration(headerDecoration!!)
        adapter = SquareHistoryAp()
        // The empty view hides its image and keeps the text near the top with 100dp padding above
        // and below.
        val empty = LayoutInflater.from(this).inflate(R.layout.empty_layout, null)
        empty.findViewById<LinearLayout>(R.id.ll_empty).let {
            it.gravity = Gravity.TOP
            it.setPadding(0, ResourceUtils.dp2px(100f), 0, ResourceUtils.dp2px(100f))
        }
        empty.findViewById<ImageView>(R.id.empty_image).let {
            it.visibility = View.GONE
        }
        empty.findViewById<TextView>(R.id.empty_text)?.text = "我心生寂静，默默无言"
        adapter?.setEmptyView(empty)
        binding.recyclerView.adapter = adapter
        bindListeners()
    }

    override fun provideViewModel(): SquareHistoryVM {
        // The factory receives whatever selectYear holds when the view model is first requested.
        return ViewModelProvider(this, SquareHistoryVM.SquareHistoryVMFactory(selectYear)).get(SquareHistoryVM::class.java)
    }

    /**
     * After the first, ignored call, loads counts for the shown month and for the months on either
     * side, skipping neighbours outside startYear/startMonth to curYear/curMonth; for January 2020
     * the previous month is out of range, so only February (if in range) and January are loaded.
     */
    override fun onMonthChange(year: Int, month: Int) {
        // 第一次触发直接跳过
        if (firstMonthChange) {
            firstMonthChange = false
            return
        }

        val info: PreviousNextYearMonthInfo = DateUtils2.getPreviousNextYearMonth(year, month)
        if(DateUtils2.isDateInRange(startYear, startMonth, curYear, curMonth, info.previousYear, info.previousMonth)){
            viewModel?.loadYearMonth(info.previousYear,info.previousMonth)
        }
        if(DateUtils2.isDateInRange(startYear, startMonth, curYear, curMonth, info.nextYear, info.nextMonth)){
            viewModel?.loadYearMonth(info.nextYear,info.nextMonth)
        }
        viewModel?.loadYearMonth(year,month)
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // Only user clicks restart paging at page 1 and clear loadEnd before loading the day;
        // selections made in code load nothing here.
        if(isClick){
            viewModel?.let {
                it.selectedMonth = 1
                loadEnd = false
            }
            val selectedDate = AppUtils.formatDate(calendar)
            if(!TextUtils.isEmpty(selectedDate)){
                // The day's count from countMap is passed as text alongside the date.
                viewModel?.loadForumByDate(selectedDate, viewModel?.countMap!![selectedDate].toString())
            }
        }
    }

    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {

    }

    /**
     * Returns true, which blocks selection, for any day whose key (year followed by padTwoDigits
     * of month and day) is absent from countMap, so only days with posts can be picked.
     */
    override fun onCalendarIntercept(calendar: Calendar?): Boolean {
        return !viewModel?.countMap?.containsKey("${calendar?.year}${DateUtils2.padTwoDigits(calendar?.month!!.toLong())}${DateUtils2.padTwoDigits(calendar!!.day.toLong())}")!!
    }

    /**
     * Rotates the title arrow about its own centre over 300 ms; fillAfter keeps the end angle, so
     * opening turns it 0 to 180 and confirming turns it back.
     */
    private fun startArrowRotation(start: Float, end: Float) {
        val anim = RotateAnimation(
            start, end,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        anim.duration = 300
        anim.repeatCount = 0
        anim.fillAfter = true

        binding.ivTitle.startAnimation(anim)
    }


    /**
     * Binds the year list and the result handlers to the popup; it runs when the popup is created
     * and again after each dismissal, so every opening starts bound.
     */
    private fun showYearMonthSelector() {
        monthPop?.bindYearData(yearSelectList, object : DialogHelper.OnResultListener{
            override fun onPrimary(selectDate: String) {
                if(!TextUtils.isEmpty(selectDate)){
                    // The picked value is matched as a prefix of countMap keys, and filter keeps
                    // countMap's order, so the first match is the earliest key stored for that
                    // period.
                    val map = viewModel?.countMap?.filter {
                        it.key.startsWith(selectDate)
                    }

                    if(!map.isNullOrEmpty()){
                        // When the period has posted days, the calendar moves to the first one and
                        // that day is loaded with its count.
                        AppUtils.parseDateTime(map.keys.first())?.let {
                            val year = if(TextUtils.isEmpty(it.year)) "0".toInt() else it.year!!.toInt()
                            val month = if(TextUtils.isEmpty(it.month)) "0".toInt() else it.month!!.toInt()
                            val day = if(TextUtils.isEmpty(it.day)) "0".toInt() else it.day!!.toInt()
                            binding.calendarView.scrollToCalendar(year, month, day, true)
                        }
                        viewModel?.loadForumByDate(map.keys.first(),map[map.keys.first()].toString())
                    }else{
                        // Without posted days, the first four characters are taken as the year: a
                        // year already in yearMonthMap gets loadDetailMonth, otherwise it is
                        // recorded as selectedYear and its date list is loaded together with the
                        // picked value.
                        val selectYear = selectDate.substring(0 , 4)
                        if(viewModel?.yearMonthMap!!.containsKey(selectYear)){
                            viewModel?.loadDetailMonth(selectDate,false,true)
                        }else{
                            viewModel?.selectedYear = selectYear.toInt()
                            viewModel?.loadDateList(selectYear.toInt(),false,false,true,selectDate)
                        }
                    }
                }
                // The arrow and the expanded flag are reset after every confirm, even when the
                // picked value is empty.
                startArrowRotation(180f, 0f)
                expanded = false
            }

            // Switching years in the popup only refreshes it when that year is already in
            // yearMonthMap; otherwise the year is loaded, with a null year falling back to 2020.
            override fun onSecondary(selectYear: String?) {
                if(viewModel?.yearMonthMap!!.containsKey(selectYear.toString())){
                    monthPop?.updateYearData(null,false)
                }else{
                    viewModel?.loadDateList((selectYear ?: "2020").toInt(),false,true)
                }
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_at_title, R.id.iv_title -> {
                // While the popup is open, further clicks do nothing.
                if (expanded) return
                startArrowRotation(0f, 180f)
                expanded = true
                val yearMonthMap = viewModel?.yearMonthMap
                if(yearMonthMap != null){
                    val selectedTime = viewModel?.selectedTime
                    val ct = if (selectedTime != null) AppUtils.parseDateTime(selectedTime) else null
                    for (info in yearSelectList) {
                        if (yearMonthMap.containsKey(info.year)) {
                            // A year is marked selected when it equals the year of selectedTime;
                            // within it, only the month of selectedTime, compared without leading
                            // zeros, is marked, and every month found in yearMonthMap also takes
                            // its count.
                            info.isSelect = ct?.year == info.year
                            info.monthList?.let { monthList ->
                                for (month in monthList) {
                                    yearMonthMap[info.year]?.let { monthList2 ->
                                        for (month2 in monthList2) {
                                            if (month.month == month2.month?.trimStart('0')) {
                                                month.isSelect = false
                                                if(info.isSelect){
                                                    month.isSelect = month.month == ct?.month?.trimStart('0')
                                                }
                                                month.count = month2.count
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                showPartShadow(binding.tvAtTitle)
            }
        }
    }

    private fun showPartShadow(view: View) {
        // The popup is built once, anchored to the title, with light status and navigation bars
        // only outside night mode.
        if (monthPop == null) {

            val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
            monthPop =
                CustomSquareMonthPop(this@SquareHistoryAt)
            XPopup.Builder(this@SquareHistoryAt)
                .atView(view)
                .isLightStatusBar(if(isDarkTheme) false else true)
                .isLightNavigationBar(if(isDarkTheme) false else true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView) {
                        // The first opening gets its data and result listener here.
                        showYearMonthSelector()
                    }
                    override fun onShow(popupView: BasePopupView) {}
                    // Rebinding after each dismissal keeps the data and listener in place for the
                    // next show call.
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        showYearMonthSelector()
                    }
                })
                .asCustom(monthPop)
        }
        monthPop?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateForumList(event: DeleteForumList) {
        // Only events of type 3 are handled; an id not found among the data rows ends the handler.
        if(event.type == 3){
            val index = adapter?.data?.indexOfFirst { it.itemType == ForumItemVO.TYPE_DATA && it.id == event.id}
            if (index != null && index == -1) return
            adapter?.remove(index!!)
            // The header text is recounted without itself: header plus 3 rows, minus one deleted
            // row, leaves size 3 and shows 2 items.
            adapter?.data?.get(0)?.let {
                it.stickyHeadName = "当日瞬间·${adapter?.data?.size!! - 1}条"
            }
            adapter?.notifyItemChanged(0)
            val headList = adapter?.data?.size
            // A size of 1 means only the header is left, so the day is emptied everywhere: the
            // header row, its countMap entry and its calendar marker are removed.
            if(headList!! == 1){
                adapter?.remove(0)
                viewModel?.countMap?.remove(viewModel?.selectedTime)
                val selectedTime = viewModel?.selectedTime
                val ct = AppUtils.parseDateTime(selectedTime!!)
                // A calendar day holding an empty scheme is built to identify the marker to
                // remove; date parts missing from selectedTime fall back to 2020, 01 and 01.
                val calendar = Calendar()
                calendar.year = (ct?.year ?: "2020").toInt()
                calendar.month = (ct?.month ?: "01").toInt()
                calendar.day = (ct?.day ?: "01").toInt()
                calendar.addScheme(Calendar.Scheme())
                binding.calendarView.removeSchemeDate(calendar)
                binding.calendarView.update()

                // If the emptied day was also selectedDate, selectedDate moves to the last
                // countMap entry, together with its count, or becomes empty when no days remain.
                if(viewModel?.selectedTime == viewModel?.selectedDate){
                    if (viewModel?.countMap?.size!! > 0) {
                        viewModel?.selectedDate = viewModel?.countMap!!.entries.last().key
                        viewModel?.selectedCount = viewModel?.countMap!!.entries.last().value
                    }else{
                        viewModel?.selectedDate = ""
                    }
                }
                // The current day and its title are cleared once nothing is left to show for it.
                viewModel?.selectedTime = ""

                viewModel?.dayTitle?.value = ""
            }
        }

    }

}
