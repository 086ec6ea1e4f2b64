/*
 * Renders one notification row per MessageList. convert picks an avatar from the acting user's sex
 * and works out the body text from the forum JSON or the comment fields. It then builds a line
 * made of the actor's nickname plus a phrase chosen by message type. msg_type selects that phrase
 * and also decides which text fills tv_content, replacing the JSON result for types 5 and 9. The
 * leading part of the line is tinted through a SpannableString. Taps on the row container go to
 * the host's child click listener.
 */
package com.nordabex.xtm.home.ap

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.R.id
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.MessageList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MessageAp : BaseRetryAdapter<MessageList, BaseViewHolder> {

    init {
        addChildClickViewIds(R.id.cl_message_item)
    }

    constructor() : super(R.layout.message_item_layout)

    override fun convert(holder: BaseViewHolder, item: MessageList) {

        var content: String? = null
        var tipsStr: String = ""
        var imageView = holder.getView<ImageView>(id.iv_message_head)
        // Sex "1" and "2" get the boy and girl portraits, while "3" and any other value, null
        // included, fall back to the robot portrait.
        when (item.action_user.sex) {
            "1" -> {
                imageView.setImageResource(R.drawable.portrait_icon_boy)
            }
            "2" -> {
                imageView.setImageResource(R.drawable.portrait_icon_girl)
            }
            "3" -> {
                imageView.setImageResource(R.drawable.portrait_icon_robot)
            }
            else -> {
                imageView.setImageResource(R.drawable.portrait_icon_robot)
            }
        }


        try {
            // A non-empty array takes its content from the first "text" entry. Without one,
            // content is null.
            if (!TextUtils.isEmpty(item.forum.forum_content_json)) {
                val jsonArray = JSONArray(item.forum.forum_content_json)

                val forumCotnetBeanList: MutableList<ForumContentBean> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val jsonObject: JSONObject = jsonArray.get(i) as JSONObject
                    val content_type: String = jsonObject.getString("content_type")
                    val content_detail: String = jsonObject.getString("content_detail")

                    forumCotnetBeanList.add(ForumContentBean(content_type, content_detail))
                }

                if (!forumCotnetBeanList.isEmpty()) {
                    content = forumCotnetBeanList.firstOrNull {
                        it.content_type == "text";
                    }?.content_detail
                } else {
                    // An array that parses but has no entries uses forum_content. The exceptions
                    // are msg_type 9 and 5, which get an empty string here because the when block
                    // below replaces their content.
                    content = if (item.msg_type == "9" || item.msg_type == "5") {
                        ""
                    } else {
                        item.forum.forum_content
                    };
                }

            } else {
                content = item.forum.forum_content
            }


            // Types not listed leave tipsStr empty, so the line shows only the nickname and all of
            // it is tinted.
            when (item.msg_type) {
                //关注了你的瞬间
                "1" -> {
                    tipsStr = " 关注了你的瞬间"
                }
                //对你的瞬间表达“认同”（瞬间点赞）
                "3" -> {
                    tipsStr = " 认同了你的瞬间"
                }
                //对你某条想法点赞
                "5" -> {
                    tipsStr = " 认同了你的想法"
                    content = item.comment.comment_content
                }
                //在你的瞬间下面发布想法
                "8" -> {
                    tipsStr = " 在你的瞬间下发表了一个想法："
                }
                //对你的想法进行了评论
                "9" -> {
                    tipsStr = " 评论了你："
                    content = item.at_comment.comment_content
                }
            }

            var showText: String? = null
            // Types 8 and 9 append the comment text after the phrase, and other types stop at the
            // phrase.
            if (item.msg_type == "8" || item.msg_type == "9") {
                showText = item.action_user.forum_nike_name + tipsStr + item.comment.comment_content
            } else {
                showText = item.action_user.forum_nike_name + tipsStr
            }

            val sp = SpannableString(showText)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_8F959B))
            // The span ends at nickname length plus phrase length, so only that prefix is tinted.
            // For a 3-letter nickname with type 9, whose phrase is 6 characters, indices 0 to 9
            // are coloured and the appended comment keeps the default colour.
            sp.setSpan(colorSpan, 0, (item.action_user.forum_nike_name.length + tipsStr.length), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.setText(R.id.tv_msg_date, item.msg_date)
                .setText(R.id.tv_message_content, sp)
                .setText(R.id.tv_content, content)

        } catch (e: JSONException) {
            e.printStackTrace();
        }

    }
}
