/*
 * Adapter for pages of month grids, one page per `YearSelectInfo`, each page holding a 4-column
 * `MonthPickerAp` fed from `item.MonthList`. Tapping an unselected month whose count isn't "0"
 * reports the year concatenated with a two-digit month to `listener`.
 */
package com.nordabex.xtm.home.ap

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.YearSelectInfo
import app.util3.DialogHelper

class ViewPagerMonthAp() : BaseRetryAdapter<YearSelectInfo, BaseViewHolder>(R.layout.month_vp_item_layout) {

    @JvmField
    var listener: DialogHelper.OnSelectListener? = null
    override fun convert(holder: BaseViewHolder, item: YearSelectInfo) {

        val monthPickerAp = MonthPickerAp()
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_month)
        recyclerView.layoutManager = GridLayoutManager(context, 4);
        recyclerView.adapter = monthPickerAp

        monthPickerAp.setNewData(item.MonthList)
        monthPickerAp.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_month -> {
                    val monthInfo = monthPickerAp.data[position]
                    // Pads single-digit months, so "3" becomes "03" while "11" stays as is.
                    // `parseInt` throws on a non-numeric month.
                    if (!monthInfo.isSelect && monthInfo.count != "0") {
                        val month = if (Integer.parseInt(monthInfo.month) < 10) {
                            String.format("%02d", Integer.parseInt(monthInfo.month))
                        } else {
                            monthInfo.month
                        }
                        listener?.onSelect(item.Year + month)
                    }
                }
            }
        }

    }

    fun setListener(listener: DialogHelper.OnSelectListener) {
        this.listener = listener
    }


}
