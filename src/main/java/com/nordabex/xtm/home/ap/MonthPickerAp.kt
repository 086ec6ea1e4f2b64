/*
 * Draws a grid of month cells, each showing "N月" and its count, styled in one of three states:
 * selected, unselected with entries, or dimmed when the count is zero; taps on the cell container
 * are child clicks.
 */
package com.nordabex.xtm.home.ap

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.MonthSelectInfo

class MonthPickerAp : BaseRetryAdapter<MonthSelectInfo, BaseViewHolder>(R.layout.month_gird_item_layout) {

    init {
        addChildClickViewIds(R.id.ll_month)
    }

    override fun convert(holder: BaseViewHolder, item: MonthSelectInfo) {
        holder.setText(R.id.tv_month, "${item.month}月")
                .setText(R.id.tv_count, item.count)
        // Each branch sets the month color, the count background and the count color, so a
        // recycled cell never keeps another month's styling; a background resource of 0 removes
        // the badge, so month 3 with count 0 shows a dimmed "3月" and a bare 0.
        if (item.count.toInt() != 0) {
            if (item.isSelect) {
                holder.setTextColor(R.id.tv_month, ContextCompat.getColor(context, R.color.color_31A584))
                        .setBackgroundResource(R.id.tv_count, R.drawable.boot_select_bg)
                        .setTextColor(R.id.tv_count, ContextCompat.getColor(context, R.color.white2))
            } else {
                holder.setTextColor(R.id.tv_month, ContextCompat.getColor(context, R.color.white))
                        .setBackgroundResource(R.id.tv_count, R.drawable.boot_bg)
                        .setTextColor(R.id.tv_count, ContextCompat.getColor(context, R.color.color_31A584))
            }
        } else {
            holder.setTextColor(R.id.tv_month, ContextCompat.getColor(context, R.color.color_4D4B45_20))
                    .setBackgroundResource(R.id.tv_count, 0)
                    .setTextColor(R.id.tv_count, ContextCompat.getColor(context, R.color.color_4D4B45_20))
        }
    }


}
