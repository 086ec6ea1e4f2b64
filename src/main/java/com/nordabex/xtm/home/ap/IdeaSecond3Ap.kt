/*
 * Binds a two-level comment thread into a multi-type list. ItemTypeDelegate reads each
 * EvaluateData's type to pick the row kind, and init maps kind 1 to the head layout and kind 2 to
 * the reply layout. convert then fills whichever layout the holder was built from. Both kinds read
 * author, text, time and zone from commentBean.comment, and reply rows also use
 * commentBean.at_comment to name the person replied to.
 */
package com.nordabex.xtm.home.ap

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import app.settings.UserStore
import app.util3.AvatarIcons
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.nordabex.xtm.R
import com.nordabex.xtm.R.id
import com.nordabex.xtm.bean.EvaluateData

class IdeaSecond3Ap : BaseDelegateMultiAdapter<EvaluateData, BaseViewHolder>(null) {

    init {
        // Only views listed here raise child click or long-click events, so a new tappable view in
        // either layout must be added here for the host to receive it.
        addChildClickViewIds(id.iv_operation_idea, id.tv_like, id.cl_second_item)
        addChildLongClickViewIds(id.tv_second_content, id.cl_second_item)
        // The delegate must be set before getMultiTypeDelegate is dereferenced on the next line,
        // or the !! would throw.
        setMultiTypeDelegate(ItemTypeDelegate())
        getMultiTypeDelegate()!!
            .addItemType(1, R.layout.idea_sceond_item2_head_layout)
            .addItemType(2, R.layout.idea_second_item2_layout)
    }

    override fun convert(holder: BaseViewHolder, data: EvaluateData) {
        when (holder.itemViewType) {
            1 -> {
                // When comment is null the head row binds nothing, so every view keeps whatever
                // content it already held.
                val iv_head: ImageView = holder.getView(id.iv_second_head)
                val comment = data.commentBean.comment
                if (comment != null) {
                    iv_head.setImageResource(
                        AvatarIcons.getAvatarIcon(
                            comment.user_sex,
                            comment.block_type
                        )
                    )

                    holder.setText(
                        id.tv_nick_name, if (comment.user_id == UserStore.id) {
                            comment.forum_nike_name + "·我"
                        } else {
                            comment.forum_nike_name
                        }
                    ).setText(
                        id.tv_second_content,
                        comment.comment_content
                    )
                        .setText(id.tv_second_time, comment.date_time)
                        .setText(id.tv_like, comment.agree_count)
                        .setText(id.tv_reply, "${comment.total} 条回复")
                        .setText(id.tv_city, comment.zone)

                    val tv_like = holder.getViewOrNull<TextView>(id.tv_like)
                    if (tv_like != null) {
                        // agree_flag 1 selects the highlighted like icon and any other value shows
                        // the normal one, drawn to the left of the count.
                        val drawable: Drawable = if (comment.agree_flag == 1) {
                            context.getResources().getDrawable(R.drawable.icon_like_selected)
                        } else {
                            context.getResources().getDrawable(R.drawable.icon_like_normal)
                        }
                        tv_like.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    }
                }
            }
            2 -> {
                val iv_second_head: ImageView = holder.getView(id.iv_second_head)
                val comment = data.commentBean.comment
                if (comment != null) {
                    iv_second_head.setImageResource(
                        AvatarIcons.getAvatarIcon(
                            comment.user_sex,
                            comment.block_type
                        )
                    )
                }
                holder.setText(
                    id.tv_second_name, if (data.commentBean.comment?.user_id == UserStore.id) {
                        data.commentBean.comment?.forum_nike_name + "·我"
                    } else {
                        data.commentBean.comment?.forum_nike_name
                    }
                ).setText(id.tv_second_time, data.commentBean.comment?.date_time)
                    .setText(
                        id.tv_second_content2, if (data.commentBean.at_comment?.reply_list_id != "0") {
                            "回复了${data.commentBean.at_comment?.forum_nike_name}：${data.commentBean.comment?.comment_content}"
                        } else {
                            data.commentBean.comment?.comment_content
                        }
                    )
                    .setText(id.tv_city, data.commentBean.comment?.zone)
            }
        }
    }

    class ItemTypeDelegate : BaseMultiTypeDelegate<EvaluateData>() {
        override fun getItemType(data: List<EvaluateData>, position: Int): Int {
            // Returns the item's own type field, so only values 1 and 2 map to layouts registered
            // in init.
            return data[position].type
        }
    }
}
