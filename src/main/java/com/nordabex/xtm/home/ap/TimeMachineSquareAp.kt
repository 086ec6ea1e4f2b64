/*
 * Binds one forum post row: avatar, display name, last-visit text, a text excerpt, post date, a
 * counts label and an optional horizontal strip of images. Post content comes from
 * `forum_content_json`, parsed into a list of `ForumContentBean` entries, or from `forum_content`
 * when the JSON is empty. That parsed list drives both the excerpt and the image strip. Tapping an
 * image opens `DetailAt` for the post.
 */
package com.nordabex.xtm.home.ap

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.home.at.DetailAt
import app.settings.UserStore
import app.util3.AvatarIcons
import org.json.JSONArray
import org.json.JSONObject

class TimeMachineSquareAp() : BaseRetryAdapter<ForumItemVO, BaseViewHolder>(R.layout.time_machine_item_layout) {

    init {
        // Registers the row container so the inherited item-child-click listener fires for it.
        addChildClickViewIds(R.id.cl_time_machine_layout)
    }
    override fun convert(helper: BaseViewHolder, item: ForumItemVO) {
        var type = ""
        var forumContent = ""
        val forumContentList = mutableListOf<ForumContentBean>()
        helper.getView<ImageView>(R.id.iv_head).setImageResource(AvatarIcons.getAvatarIcon(item.user_sex,item.block_type))
        if (!TextUtils.isEmpty(item.forum_content_json)) {
            // Each array element must be a JSON object with both `content_type` and
            // `content_detail`; otherwise org.json throws a `JSONException` out of `convert`.
            val jsonArry = JSONArray(item.forum_content_json)
            for (i in 0 until jsonArry.length()) {
                val jsonObj = jsonArry.get(i) as JSONObject
                val contentType = jsonObj.getString("content_type")
                val contentDetail = jsonObj.getString("content_detail")
                forumContentList.add(ForumContentBean(contentType, contentDetail))
            }

            // Takes the first text entry only. For example, [img, text "a", text "b"] gives "a",
            // and a list with no text entry gives "".
            forumContent = forumContentList.firstOrNull {
                it.content_type == "text"
            }?.content_detail ?: ""
        } else {
            forumContent = item.forum_content ?: ""
        }

        // A `privacy_type` of "2" shows only the agree count, "1" adds the comment count, and any
        // other value leaves the label blank.
        if (item.privacy_type == "2") {
            type = "${item.agree_count}认同"
        } else if (item.privacy_type == "1") {
            type = "${item.agree_count}认同·${item.comment_count}想法"
        }

        helper.setText(R.id.tvContent, if (item.user_id == UserStore.id) "${item.forum_nike_name}·我" else item.forum_nike_name)
            .setText(R.id.tv_user_time, "${item.last_login_time}来过")
            .setText(R.id.tv_forum_content, forumContent)
            .setText(R.id.tv_date, "发表于${item.date_time}")
            .setText(R.id.tv_comment_identification, type)

        val recyclerView = helper.getView<RecyclerView>(R.id.rv_square_img)
        // The strip appears only when more than one entry was parsed, so the fallback path and
        // single-entry posts hide it. Non-image entries are filtered out, so text plus two images
        // shows two thumbnails.
        if (forumContentList.size > 1) {
            recyclerView.visibility = View.VISIBLE
            // A new image adapter and layout manager are created on every bind.
            val timeMachineImgAp = TimeMachineImgAp()
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            recyclerView.adapter = timeMachineImgAp
            val imgList = mutableListOf<ForumContentBean>()

            for (forumContentBean in forumContentList) {
                if (forumContentBean.content_type == "img") {
                    imgList.add(forumContentBean)
                }

            }

            timeMachineImgAp.setNewData(imgList)

            timeMachineImgAp.setOnItemChildClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putString("id", item.id)
                bundle.putInt("type", 1)
                // Passes the outer row's layout position, not the tapped image's `position`.
                bundle.putInt("position", helper.layoutPosition)
                val intent = Intent(context, DetailAt::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)

            }

        } else {
            // Hiding is needed because recycled holders may still show a strip from an earlier
            // post.
            recyclerView.visibility = View.GONE
        }
    }
}
