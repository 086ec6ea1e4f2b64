package com.nordabex.xtm.home.ap

import android.widget.ImageView
import app.util3.GlideHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter

/**
 * Each row is one image address.
 */
class DetailIconAp : BaseRetryAdapter<String, BaseViewHolder>(R.layout.square_img_item_layout) {
    override fun convert(holder: BaseViewHolder?, s: String?) {
        // Image taps reach the adapter's child-click listener.
        holder?.addOnClickListener(R.id.iv_icon)
        GlideHelper.loadGifOrImageSized(mContext, holder?.getView<ImageView>(R.id.iv_icon), s, 0)
    }
}
