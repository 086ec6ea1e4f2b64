/*
 * Binds single-string rows to the idea_second_item2_layout list, writing into its
 * tv_second_content2 text view; no child clicks are registered.
 */
package com.nordabex.xtm.home.ap

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter

class IdeaSecondAp : BaseRetryAdapter<String, BaseViewHolder>(R.layout.idea_second_item2_layout) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_second_content2, "111111111111111111111111111111111111111111111111111111111111")
    }


}
