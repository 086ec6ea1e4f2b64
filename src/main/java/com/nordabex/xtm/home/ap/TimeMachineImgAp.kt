/*
 * Shows a strip of image thumbnails, one per ForumContentBean. Each item gets margins based on its
 * position, and its content_detail URL is loaded with a resize query. Taps on the image go to the
 * host's child click listener.
 */
package com.nordabex.xtm.home.ap

import android.text.TextUtils
import app.util3.AppUtils
import app.util3.GlideHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.ForumContentBean
import app.util3.ResourceUtils
import java.util.Locale

/**
 * @ClassName:      TimeMachineImgAp
 */
class TimeMachineImgAp : BaseRetryAdapter<ForumContentBean, BaseViewHolder> {

    init {
        addChildClickViewIds(R.id.square_img)
    }

    constructor() : super(R.layout.time_machine_img_item_layout)

    var edgeMargin: Int = 0
    var itemMargin: Int = 0


    override fun convert(helper: BaseViewHolder, bean: ForumContentBean) {

        // 0 means not yet computed. The dp values are converted once per adapter because context
        // is needed.
        if (edgeMargin == 0) {
            edgeMargin = ResourceUtils.dp2px(20f)
            itemMargin = ResourceUtils.dp2px(10f)
        }

        val iv = helper.getView<ShapeableImageView>(R.id.square_img)
        // Margins depend on position: the first item gets edgeMargin and itemMargin, the last only
        // edgeMargin, and the rest only itemMargin. A lone item is position 0, so it takes the
        // first-item margins.
        if (helper.layoutPosition == 0) {
            AppUtils.setMargins(iv, edgeMargin, 0, itemMargin, 0)
        } else if (helper.layoutPosition == itemCount - 1) {
            AppUtils.setMargins(iv, 0, 0, edgeMargin, 0)
        } else {
            AppUtils.setMargins(iv, 0, 0, itemMargin, 0)
        }

        val  imgUrl =  bean?.content_detail
        // Empty or null URLs skip loading entirely.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl != null) {
            // GIF URLs get only the resize query, and all other URLs also request WebP.
            if (imgUrl.lowercase(Locale.getDefault()).endsWith(".gif")) {
                GlideHelper.loadGifOrImageSized(context,helper.getView(R.id.square_img), imgUrl + "?x-oss-process=image/resize,w_212,w_212",R.color.transparent)
            } else {
                GlideHelper.loadGifOrImageSized(context,helper.getView(R.id.square_img), imgUrl + "?x-oss-process=image/resize,w_212,w_212/format,webp",R.color.transparent)
            }
        }


    }
}
