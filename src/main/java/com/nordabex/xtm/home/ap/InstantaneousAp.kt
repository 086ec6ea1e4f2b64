/*
 * Renders one row per ForumItemVO in a moments feed. convert parses forum_content_json into
 * ForumContentBean entries and takes the display text and an optional thumbnail from them. It then
 * sets the pin marker, a month/day date and a privacy label. Items with no JSON fall back to
 * forum_content and hide the thumbnail. All binding runs inside one try, so a JSONException stops
 * the rest of the row from being bound. Taps on the item container go to the host's child click
 * listener.
 */
package com.nordabex.xtm.home.ap

import android.text.TextUtils
import app.util2.DecimalUtils
import app.util3.GlideHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.ForumItemVO
import app.util3.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class InstantaneousAp : BaseRetryAdapter<ForumItemVO, BaseViewHolder> {

    init {
        addChildClickViewIds(R.id.cl_ins_item)
    }

    constructor() : super(R.layout.instantaneous_item_layout)

    override fun convert(holder: BaseViewHolder, item: ForumItemVO) {

        var content: String? = ""

        try {
            if (!TextUtils.isEmpty(item.forum_content_json)) {
                val jsonArray = JSONArray(item.forum_content_json)

                val forumCotnetBeanList: MutableList<ForumContentBean> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    // A missing content_type or content_detail key makes getString throw
                    // JSONException, which ends binding for the whole row.
                    val jsonObject: JSONObject = jsonArray.get(i) as JSONObject
                    val content_type: String = jsonObject.getString("content_type")
                    val content_detail: String = jsonObject.getString("content_detail")

                    forumCotnetBeanList.add(ForumContentBean(content_type, content_detail))
                }

                // Uses the first "text" entry, or an empty string when there is none.
                content = forumCotnetBeanList.firstOrNull {
                    it.content_type == "text";
                }?.content_detail ?: ""

                // The first image's thumbnail shows only when the list holds more than one entry
                // and one of them is "img". setGone(id, false) shows the view, and true removes
                // it.
                if (forumCotnetBeanList.size > 1) {
                    val any = forumCotnetBeanList.any {
                        it.content_type == "img";
                    }
                    if (any) {
                        //还有更多的图片消息，则显示图标
                        holder.setGone(R.id.cv_icon, false)
                        val firstImgUrl = forumCotnetBeanList.first { it.content_type == "img"; }.content_detail
                        if (!TextUtils.isEmpty(firstImgUrl)) {
                            // The lower-cased extension picks the image query. Both branches
                            // request a resize to width 212, and only non-GIF URLs also ask for
                            // WebP, so animated GIFs keep their format.
                            if (firstImgUrl.lowercase(Locale.getDefault()).endsWith(".gif")) {
                                GlideHelper.loadGifOrImageSized(context,holder.getView(R.id.iv_icon), firstImgUrl + "?x-oss-process=image/resize,w_212,w_212",ResourceUtils.dp2px(4.0f))
                            } else {
                                GlideHelper.loadGifOrImageSized(context,holder.getView(R.id.iv_icon), firstImgUrl + "?x-oss-process=image/resize,w_212,w_212/format,webp",ResourceUtils.dp2px(4.0f))
                            }
                        } else {
                            GlideHelper.loadGifOrImageSized(context,holder.getView(R.id.iv_icon), firstImgUrl + "?x-oss-process=image/resize,w_212,w_212/format,webp",ResourceUtils.dp2px(4.0f))
                        }
                    } else {
                        holder.setGone(R.id.cv_icon, true)
                    }
                } else {
                    holder.setGone(R.id.cv_icon, true)
                }
            } else {
                content = item.forum_content ?: ""
                holder.setGone(R.id.cv_icon, true)
            }

            // Pinned items (pin_type 1) show the pin icon and make iv_right_bottom invisible while
            // keeping its space. Other items show the default mark and make iv_right_bottom
            // visible.
            if (item.pin_type == 1) {
                holder.setImageResource(R.id.iv_top, R.drawable.moment_pin_icon)
                holder.setVisible(R.id.iv_right_bottom, false)
            } else {
                holder.setImageResource(R.id.iv_top, R.drawable.icon_marks_up)
                holder.setGone(R.id.iv_right_bottom, false)
            }

            // create_time is multiplied by 1000, which treats it as seconds: "1600000000" becomes
            // 1600000000000 milliseconds for Date.
            val mils = DecimalUtils.multiply(item.create_time, "1000")
            val d = Date(mils.toLong())

            //树洞可见
            val isTreeVisible = item.privacy_type == "1" || item.privacy_type == "2"
            // SimpleDateFormat uses the device's default locale and time zone, so the same
            // create_time can show a different day on devices in other zones.
            holder.setText(R.id.tv_time, SimpleDateFormat("MM/dd").format(d))
                .setText(R.id.tv_private, if (isTreeVisible) "树洞可见" else "")
                .setText(R.id.tv_content, content)
                .setGone(R.id.tv_private, !isTreeVisible)
        } catch (e: JSONException) {
            // A malformed array skips everything after the parse, so the time and text stay unbound
            // for this row.
            e.printStackTrace();
        }
    }
}
