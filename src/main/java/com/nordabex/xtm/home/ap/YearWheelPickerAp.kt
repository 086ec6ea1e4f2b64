/*
 * Binds year rows for a picker: each shows its year text in the full or the _60 color depending on
 * isSelect, and taps on fl_year are reported as child clicks.
 */
package com.nordabex.xtm.home.ap

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.YearSelectInfo

class YearWheelPickerAp : BaseRetryAdapter<YearSelectInfo, BaseViewHolder>(R.layout.year_wheel_item_layout) {

    init {
        addChildClickViewIds(R.id.fl_year)
    }

    override fun convert(helper: BaseViewHolder, item: YearSelectInfo) {
        helper.setText(R.id.tv_year_content,item.year)
            .setTextColor(R.id.tv_year_content,ContextCompat.getColor(context,if (item.isSelect) R.color.color_4D4B45 else R.color.color_4D4B45_60))
    }
}
