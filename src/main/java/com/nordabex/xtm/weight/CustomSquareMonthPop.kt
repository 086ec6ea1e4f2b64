/*
 * Pops up a year wheel and a month pager that are both fed the same yearList, with selectedIndex
 * as their shared position. Swiping a month page scrolls the wheel to the same index, and when the
 * wheel settles the selection flag moves and the year goes out through onSecondary. bindYearData
 * uses the adapters and layout manager created in onCreate, so it needs onCreate to have run
 * first.
 */
package com.nordabex.xtm.weight

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.impl.PartShadowPopupView
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.YearSelectInfo
import com.nordabex.xtm.home.ap.ViewPagerMonthAp
import com.nordabex.xtm.home.ap.YearWheelPickerAp
import app.util3.ResourceUtils
import app.util3.AppUtils
import app.util3.DialogHelper

class CustomSquareMonthPop(context: Context) : PartShadowPopupView(context) {
    private lateinit var sliderLayoutManager: SliderLayoutManager
    private lateinit var yearWheelAdapter: YearWheelPickerAp
    private lateinit var viewPagerMonthAp: ViewPagerMonthAp
    private var listener: DialogHelper.OnResultListener? = null
    private var yearList: MutableList<YearSelectInfo>? = null
    /**
     * Index into yearList that both the wheel and the pager follow; it starts at 0 until a
     * selected item is found.
     */
    private var selectedIndex = 0

    override fun getImplLayoutId(): Int = R.layout.square_month_dialog_layout

    override fun onCreate() {
        super.onCreate()
        yearWheelAdapter = YearWheelPickerAp()
        // Example: on a 1080px-wide screen at density 3 this is 540 − 120 = 420px of padding on
        // each side.
        val offset =
            AppUtils.getScreenWidth(context) / 2 - ResourceUtils.dp2px(40f)  // 计算偏移量
        findViewById<RecyclerView>(R.id.rv_horizontal_picker).setPadding(offset, 0, offset, 0)
        sliderLayoutManager = SliderLayoutManager(context)
        sliderLayoutManager.positionListener = object : SliderLayoutManager.OnPositionSelectedListener {
            override fun onPositionSelected(position: Int) {
                // Example: moving from index 2 to 4 clears the flag on row 2, sets it on row 4 and
                // redraws both rows. yearList must already be set through bindYearData, or the !!
                // below throws.
                yearWheelAdapter.data[selectedIndex].isSelect = false
                yearWheelAdapter.data[position].isSelect = true
                yearWheelAdapter.notifyItemChanged(selectedIndex)
                yearWheelAdapter.notifyItemChanged(position)
                selectedIndex = position
                listener?.onSecondary(yearList!![selectedIndex].year)
            }
        }
        findViewById<RecyclerView>(R.id.rv_horizontal_picker).layoutManager = sliderLayoutManager
        // Only taps on fl_year react, and they just scroll the wheel; the selection itself changes
        // in the position listener once scrolling settles.
        yearWheelAdapter.setOnItemChildClickListener { adapter, view, position ->
            onYearItemChildClick(
                adapter,
                view,
                position
            )
        }
        findViewById<RecyclerView>(R.id.rv_horizontal_picker).adapter = yearWheelAdapter
        viewPagerMonthAp = ViewPagerMonthAp()
        viewPagerMonthAp.setListener(object : DialogHelper.OnSelectListener {
            override fun onSelect(string: String) {
                // A month pick goes out through onPrimary, then dismiss() is called.
                listener?.onPrimary(string)
                dismiss()
            }
        })
        findViewById<ViewPager2>(R.id.vp_month).adapter = viewPagerMonthAp
        findViewById<ViewPager2>(R.id.vp_month).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page and wheel positions match one to one because both adapters hold yearList, so a
            // swipe also moves the year selection through the wheel's listener.
            override fun onPageSelected(position: Int) {
                sliderLayoutManager.smoothScrollToPosition(
                    findViewById(R.id.rv_horizontal_picker),
                    RecyclerView.State(),
                    position
                )
            }
        })
    }

    private fun onYearItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.fl_year -> {
                sliderLayoutManager.smoothScrollToPosition(
                    findViewById(R.id.rv_horizontal_picker),
                    RecyclerView.State(),
                    i
                )
            }
        }
    }

    /**
     * Example: flags [false, true, false] give selectedIndex 1, and both the pager and the wheel
     * then move to index 1.
     */
    fun bindYearData(yearData: MutableList<YearSelectInfo>, listener: DialogHelper.OnResultListener) {
        this.listener = listener
        yearList = yearData
        // 未找到选中项时保留原下标
        for ((index, info) in yearData.withIndex()) {
            if (info.isSelect) {
                selectedIndex = index
                break
            }
        }
        viewPagerMonthAp.setNewData(yearList)
        findViewById<ViewPager2>(R.id.vp_month).setCurrentItem(selectedIndex)
        yearWheelAdapter.setNewData(yearList)
        sliderLayoutManager.smoothScrollToPosition(
            findViewById(R.id.rv_horizontal_picker),
            RecyclerView.State(),
            selectedIndex
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // The listener gets an empty string on every dismissal, including after a month pick has
        // already sent its value.
        listener?.onPrimary("")
    }

    /**
     * Does nothing until bindYearData has set yearList. With yearPicker true, list replaces
     * yearList, must not be null and must reach selectedIndex; that item is marked selected and
     * the wheel is reloaded. The pager is reloaded in both cases.
     */
    fun updateYearData(list: MutableList<YearSelectInfo>? = null, yearPicker: Boolean) {
        if (yearList != null) {
            if (yearPicker) {
                this.yearList = list
                list!![selectedIndex].isSelect = true
                yearWheelAdapter.setNewData(yearList)
            }
            viewPagerMonthAp.setNewData(yearList)
            findViewById<ViewPager2>(R.id.vp_month).setCurrentItem(selectedIndex)
        }
    }
}
