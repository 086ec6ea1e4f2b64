/*
 * Shows a grid of picked media with an optional trailing add tile. loadMedias copies the given
 * media into medias, appends an empty LocalMedia when the count is below the limit, and hands the
 * list to the adapter; convert treats an empty-path last row as the add tile.
 */
package com.nordabex.xtm.home.ap

import android.text.TextUtils
import android.widget.ImageView
import app.util3.GlideHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter

class PicturesSelectAp : BaseRetryAdapter<LocalMedia, BaseViewHolder>(R.layout.photo_select_layout) {

    init {
        addChildClickViewIds(R.id.iv_delete, R.id.iv_icon)
    }

    private var editMode: Boolean = false
    var medias: MutableList<LocalMedia> = ArrayList()

    override fun convert(helper: BaseViewHolder, item: LocalMedia) {
        val view = helper.getView<ImageView>(R.id.iv_icon)
        if (TextUtils.isEmpty(item.path) && helper.layoutPosition == itemCount - 1) {
            GlideHelper.loadResourceImage(context, view, R.drawable.moment_img_add_btn)
            helper.setGone(R.id.iv_icon, editMode)
                    .setGone(R.id.iv_delete, true)
        } else {
            GlideHelper.loadGifOrImage(context, view, item.availablePath)
            helper.setGone(R.id.iv_icon, false)
                    .setGone(R.id.iv_delete, editMode)
        }
        helper
    }

    /**
     * With limit 9, three photos give four rows ending in the add tile, while nine give no add
     * tile; editMode true hides both the add tile and every delete icon.
     */
    fun loadMedias(editMode: Boolean, limit: Int, data: List<LocalMedia>) {
        this.editMode = editMode
        medias.clear()
        medias.addAll(data)
        if (data.size < limit) {
            medias.add(LocalMedia())
        }
        setNewData(medias)
    }
}
