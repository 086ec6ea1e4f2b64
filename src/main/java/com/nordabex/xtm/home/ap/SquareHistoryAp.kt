/*
 * Binds a two-type list of forum items. Header rows get a title, and data rows get a post preview
 * built from a JSON content array, plus a thumbnail, a MM/dd date, a privacy label and a click
 * handler. The delegate in init maps each item's itemType to a layout. convert dispatches on the
 * holder's view type and hands data rows to bindContent. A JSONException while parsing only prints
 * its stack trace, so binding for that row stops at the step that threw.
 */
package com.nordabex.xtm.home.ap

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.home.at.DetailAt
import app.util2.DecimalUtils
import app.util3.ResourceUtils
import app.util3.GlideHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Two row types: header rows show stickyHeadName and data rows show a post preview. Header rows
 * take the full span of the list.
 */
class SquareHistoryAp : BaseDelegateMultiAdapter<ForumItemVO, BaseViewHolder>(null) {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ForumItemVO>() {
            // The type comes from the item itself, so items must carry TYPE_HEADER or TYPE_DATA to
            // get one of the two registered layouts.
            override fun getItemType(data: List<ForumItemVO>, position: Int): Int =  data[position].itemType
        })
        getMultiTypeDelegate()!!
            .addItemType(ForumItemVO.TYPE_HEADER, R.layout.square_history_head_layout)
            .addItemType(ForumItemVO.TYPE_DATA, R.layout.instantaneous_item_layout)
    }

    override fun convert(helper: BaseViewHolder, item: ForumItemVO) {
        // There is no else branch, so a view type other than the two registered ones binds
        // nothing.
        when (helper?.itemViewType) {
            ForumItemVO.TYPE_HEADER -> {
                // 绑定数据
                helper.setText(R.id.tv_title_content,item?.stickyHeadName)
            }
            ForumItemVO.TYPE_DATA -> {
                bindContent(helper,item)
            }
        }
    }

    /**
     * A null item binds nothing. The JSON branch also sets cv_icon visibility, which the plain
     * forum_content branch does not touch.
     */
    fun bindContent(helper: BaseViewHolder?, item: ForumItemVO?) {
        item?.let { data ->
            try {
                val content = if (!TextUtils.isEmpty(data.forum_content_json)){
                    val forumContentJson = data.forum_content_json
                    val jsonArray = JSONArray(forumContentJson)
                    val contentList = mutableListOf<ForumContentBean>()
                    for (i in 0 until jsonArray.length()) {
                        // getString throws JSONException when content_type or content_detail is
                        // missing, and the outer catch handles it.
                        val jsonObject = jsonArray[i] as JSONObject
                        val type = jsonObject.getString("content_type")
                        val detail = jsonObject.getString("content_detail")
                        contentList.add(ForumContentBean(type, detail))
                    }
                    // The preview text is the first "text" entry, or "" when there is
                    // none.
                    val contentSt =
                        contentList.firstOrNull { it.content_type == "text" }?.content_detail ?: ""
                    // The thumbnail shows only when there are at least two entries and one of them
                    // is "img". BaseViewHolder.setGone(id, false) makes the view visible.
                    if (contentList.size > 1 && contentList.any {
                            it.content_type == "img"
                        }) {
                        helper?.setGone(R.id.cv_icon, false)
                        val imgUrl =
                            contentList.first { it.content_type == "img" }.content_detail
                        val iconView: ImageView = helper!!.getView(R.id.iv_icon)
                        // The GIF check ignores case, so "A.GIF" and "a.gif" both count.
                        val isGif = !TextUtils.isEmpty(imgUrl) && imgUrl.lowercase(
                            Locale.getDefault()
                        ).endsWith(".gif")
                        // GIFs get only the resize query appended, while other images also get a
                        // format,webp step. Both are loaded with a 4dp corner value.
                        if (isGif) {
                            GlideHelper.loadGifOrImageSized(
                                iconView.context,
                                iconView,
                                "$imgUrl?x-oss-process=image/resize,w_212,w_212",
                                ResourceUtils.dp2px(4f)
                            )
                        } else {
                            GlideHelper.loadGifOrImageSized(
                                iconView.context,
                                iconView,
                                "$imgUrl?x-oss-process=image/resize,w_212,w_212/format,webp",
                                ResourceUtils.dp2px(4f)
                            )
                        }

                    } else {
                        helper?.setGone(R.id.cv_icon, true)
                    }
                    contentSt
                }else{
                    data.forum_content ?: ""
                }
                // tvPrivate is also passed to openDetail, which uses its context to start the
                // activity.
                val tvPrivate: TextView = helper!!.getView(R.id.tv_private)
                helper.getView<View>(R.id.cl_ins_item).setOnClickListener { view ->
                    openDetail(data, helper, tvPrivate, view)
                }
                // create_time is multiplied by 1000 as a decimal string, so "120" becomes "120000"
                // milliseconds before toLong.
                val time: String = DecimalUtils.multiply(data.create_time, "1000")
                val mMs = time.toLong() // 毫秒数
                val date = Date(mMs)
                // The date is formatted with the default locale and time zone.
                val createDateStr = SimpleDateFormat("MM/dd").format(date)
                helper.getView<TextView>(R.id.tv_time).text=createDateStr
                val privacyType = data.privacy_type
                // Only privacy types "1" and "2" get the label text, and any other value,
                // including null, gets an empty string.
                val private: String? = if (privacyType == "1" || privacyType == "2") "树洞可见" else ""
                tvPrivate.text = private
                helper.getView<TextView>(R.id.tv_content).text = content
                // The label view is hidden under the same condition that leaves its text empty.
                helper.setGone(R.id.tv_private, !(privacyType == "1" || privacyType == "2"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Opens DetailAt with the post id, a fixed type of 3 and the holder's position.
         */
        private fun openDetail(data: ForumItemVO, helper: BaseViewHolder, view: TextView, it: View) {
            val bundle = Bundle()
            bundle.putString("id", data.id)
            bundle.putInt("type", 3)
            // layoutPosition is read when the click happens, so it reflects where the row sits at
            // that moment.
            bundle.putInt("position", helper.layoutPosition)
            val intent = Intent(view.context, DetailAt::class.java)
            intent.putExtras(bundle)
            view.context.startActivity(intent)
        }
    }

    /**
     * Adds TYPE_HEADER to the types the base class already treats as fixed.
     */
    override fun isFixedViewType(type: Int): Boolean =
        super.isFixedViewType(type) || type == ForumItemVO.TYPE_HEADER
}
