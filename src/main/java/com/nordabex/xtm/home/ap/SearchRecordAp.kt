package com.nordabex.xtm.home.ap

import com.chad.library.adapter.base.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter

/**
 * Search history row.
 */
class SearchRecordAp : BaseRetryAdapter<String, BaseViewHolder>(R.layout.search_record_item_layout) {

    override fun convert(holder: BaseViewHolder, item: String) {
       // Clicks register on the fl_record container.
       holder.setText(R.id.tv_record,item)
               .addOnClickListener(R.id.fl_record)
    }


}
