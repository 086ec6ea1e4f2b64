/*
 * Shows one image per square cell, loading the row's string as a path or URL through GlideHelper's
 * GIF-or-image loader; taps on the image arrive as child clicks.
 */
package com.nordabex.xtm.home.ap

import android.widget.ImageView
import app.util3.GlideHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter

class DetailIconAp : BaseRetryAdapter<String, BaseViewHolder>(R.layout.square_img_item_layout) {

    init {
        addChildClickViewIds(R.id.iv_icon)
    }

    override fun convert(holder: BaseViewHolder, s: String) {
        GlideHelper.loadGifOrImageSized(context, holder?.getView<ImageView>(R.id.iv_icon), s, 0)
    }
}
