/*
 * Lists past search strings, one per row written into tv_record; taps on each row's fl_record
 * container are reported as child clicks.
 */
package com.nordabex.xtm.home.ap

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter

class SearchRecordAp : BaseRetryAdapter<String, BaseViewHolder>(R.layout.search_record_item_layout) {

    init {
        addChildClickViewIds(R.id.fl_record)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
       holder.setText(R.id.tv_record,item)
    }


}
