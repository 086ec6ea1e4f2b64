/*
 * Binds a comment row in the detail layout: an avatar chosen from the comment's sex and block
 * type, the nickname, the content and the reply count; taps on the row container are reported as
 * child clicks.
 */
package com.nordabex.xtm.home.ap

import android.widget.ImageView
import app.settings.UserStore
import app.util3.AvatarIcons
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.CommentItemVO

class DetailIdeaAp : BaseRetryAdapter<CommentItemVO, BaseViewHolder>(R.layout.detail_idea_item_layout) {

    init {
        addChildClickViewIds(R.id.cl_idea_item)
    }

    override fun convert(holder: BaseViewHolder, item: CommentItemVO) {
        val view = holder.getView<ImageView>(R.id.iv_head)
        item.comment?.run {
            view.setImageResource(AvatarIcons.getAvatarIcon(user_sex, block_type))
            // Appends ·我 to the nickname only when the comment's user_id matches UserStore.id.
            holder.setText(R.id.tv_nick_name, if (item.comment.user_id == UserStore.id) "${item.comment.forum_nike_name}·我" else item.comment.forum_nike_name)
                    .setText(R.id.tv_detail_content, item.comment.comment_content)
                    .setText(R.id.tv_reply_count, item.comment.reply_count)
        }

    }


}
