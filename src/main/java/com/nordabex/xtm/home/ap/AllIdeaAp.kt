/*
 * Fills each comment row with the commenter's avatar, nickname, text, time and a combined
 * agree/reply count, and reports taps on the row's container as child clicks.
 */
package com.nordabex.xtm.home.ap

import android.widget.ImageView
import app.settings.UserStore
import app.util3.AvatarIcons
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.CommentItemVO

/**
 * Binds one comment row. Rows whose comment is null get no new text or avatar.
 */
class AllIdeaAp : BaseRetryAdapter<CommentItemVO, BaseViewHolder>(R.layout.idea_item_layout) {

    init {
        addChildClickViewIds(R.id.cl_idea_item)
    }

    override fun convert(holder: BaseViewHolder, item: CommentItemVO) {
        val view = holder.getView<ImageView>(R.id.iv_head)
        item.comment?.run {
            view.setImageResource(AvatarIcons.getAvatarIcon(user_sex, block_type))
            // The nickname gets the suffix ·我 when the comment's user_id equals UserStore.id, and
            // the counts are joined into one label, so agree_count 3 and reply_count 5 show as
            // "3认同·5评论".
            holder.setText(R.id.tv_nick_name, if (item.comment.user_id == UserStore.id) "${item.comment.forum_nike_name}·我" else item.comment.forum_nike_name)
                    .setText(R.id.tv_idea_content, item.comment.comment_content)
                    .setText(R.id.tv_idea_time, item.comment.date_time)
                    .setText(R.id.tv_agree_idea_evaluate_count, "${item.comment.agree_count}认同·${item.comment.reply_count}评论")
        }

    }


}
