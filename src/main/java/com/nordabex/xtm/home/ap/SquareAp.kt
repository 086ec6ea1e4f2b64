/*
 * Binds each forum post as one full-height page, showing its text, an optional horizontally paged
 * image strip, author details, counts and a preview of the next post. convert sizes the header to
 * fill the scroll area above the bottom bar, rebuilds the post's content list from JSON when
 * needed, sets up the image pager, and wires the page's own refresh layout to report pull gestures
 * to a RefreshStateListener. scrollHeight and bottomHeight are kept once measured as nonzero and
 * are reused by every later binding. Tapping an image calls showImageViewer, which opens a
 * full-screen preview where a long press offers to save the image.
 */
package com.nordabex.xtm.home.ap

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.nordabex.xtm.R
import com.nordabex.xtm.base.adapter.BaseRetryAdapter
import com.nordabex.xtm.bean.ForumContentBean
import com.nordabex.xtm.bean.ForumNewVO
import com.nordabex.xtm.weight.CustomRefreshHeader2
import app.settings.UserStore
import app.util3.AvatarIcons
import app.util3.DialogHelper
import app.util3.ImageSaver
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import cc.shinichi.library.view.listener.OnBigImageLongClickListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class SquareAp : BaseRetryAdapter<ForumNewVO, BaseViewHolder>(R.layout.square_item_layout) {

    init {
        // Taps on the content text, comment count, agree count and right icon, and long presses on
        // the content text, are passed to the item child listeners set by the host.
        addChildClickViewIds(R.id.tv_forum_content, R.id.tv_comment_count, R.id.tv_agree_count, R.id.iv_right)
        addChildLongClickViewIds(R.id.tv_forum_content)
    }
    /**
     * When null, pull gestures are still finished but nothing is reported.
     */
    private var stateListener: RefreshStateListener? = null

    // 滚动区域高度
    private var scrollHeight = 0

    // 底部布局高度
    private var bottomHeight = 0

    /**
     * The listener is read when a gesture happens, not at bind time, so a change here also reaches
     * pages that are already bound.
     */
    fun setStateListener(listener: RefreshStateListener?) {
        stateListener = listener
    }

    /**
     * Also writes back into item.item (forumContentList and icon), so parsed content and the image
     * flag stay on the item for later binds.
     */
    override fun convert(helper: BaseViewHolder, item: ForumNewVO) {

        val scrollView = helper.getView<NestedScrollView>(R.id.scroll_view)
        val clBottom = helper.getView<ConstraintLayout>(R.id.cl_bottom)
        val clHead = helper.getView<LinearLayout>(R.id.cl_head)

        // 动态调整头部布局最小高度
        if (scrollHeight == 0) {
            scrollView.post {
                scrollHeight = scrollView.measuredHeight
                // 如果底部高度还没测量出来，则延迟执行
                if (bottomHeight == 0) {
                    clBottom.post {
                        bottomHeight = clBottom.measuredHeight
                        val height = scrollHeight - bottomHeight
                        clHead.minimumHeight = height
                    }
                } else {
                    val height = scrollHeight - bottomHeight
                    clHead.minimumHeight = height
                }
            }
        } else {
            if (bottomHeight == 0) {
                clBottom.post {
                    bottomHeight = clBottom.measuredHeight
                    val height = scrollHeight - bottomHeight
                    clHead.minimumHeight = height
                }
            } else {
                val height = scrollHeight - bottomHeight
                clHead.minimumHeight = height
            }
        }

        // 文本内容
        var textContent = ""
        // 兼容 forumContentList为空的情况
        if (item.item.forumContentList == null || item.item.forumContentList.size <= 0) {
            if (!TextUtils.isEmpty(item.item.forum_content_json)) {
                val content_json = item.item.forum_content_json
                try {
                    // Each element is read as an object with content_type and content_detail. A
                    // missing key throws, and the partly built list is then dropped.
                    val array = JSONArray(content_json)
                    val contentList = ArrayList<ForumContentBean>()
                    for (i in 0 until array.length()) {
                        val itemObj = array[i] as JSONObject
                        val itemType = itemObj.getString("content_type")
                        val content = itemObj.getString("content_detail")
                        contentList.add(ForumContentBean(itemType, content))
                    }
                    item.item.forumContentList = contentList
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                textContent = item.item.forum_content ?: ""
            }
        }

        // The shown text is the detail of the first "text" entry, or empty if no entry is text.
        if (item.item.forumContentList != null && item.item.forumContentList.size > 0) {
            item.item.forumContentList
            textContent = item.item.forumContentList.firstOrNull {
                it.content_type == "text"
            }?.content_detail ?: ""
        }

        // 图片列表适配器
        val imageAdapter = DetailIconAp()

        // The image strip appears only when the list has more than one entry. A single entry, such
        // as text alone, hides the strip and gives the text 14 minimum lines.
        if (item.item.forumContentList != null && item.item.forumContentList.size > 1) {
            item.item.icon = true
            helper.getView<TextView>(R.id.tv_forum_content).minLines = 0
            helper.setGone(R.id.fl_icon, false)

            val list = item.item.forumContentList.filter {
                it.content_type == "img"
            }

            val urlList = mutableListOf<String>()
            val listInfo = mutableListOf<String>()
            for (bean in list) {

                // GIF URLs get only the resize parameter, while other images also ask for webp
                // format.
                val isGif =
                    if (!TextUtils.isEmpty(bean.content_detail)) bean.content_detail.lowercase(
                        Locale.getDefault()
                    ).endsWith(".gif") else false
                if (isGif) {
                    urlList.add("${bean.content_detail}" + "?x-oss-process=image/resize,w_654,w_654")
                } else {
                    urlList.add("${bean.content_detail}" + "?x-oss-process=image/resize,w_654,w_654/format,webp")
                }
                // listInfo holds the raw URLs at the same indices as urlList, because the viewer
                // adds its own parameters.
                listInfo.add(bean.content_detail)
            }
            val recyclerView = helper.getView<RecyclerView>(R.id.rv_square_img)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            val pagerSnapHelper = PagerSnapHelper()
            // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
            // onFlingListener, and a recycled holder still has the snap helper from its last bind,
            // so the old listener is cleared first.
            recyclerView.onFlingListener = null
            pagerSnapHelper.attachToRecyclerView(recyclerView)
            recyclerView.adapter = imageAdapter
            // The counter is hidden for zero or one image and otherwise starts at "1/N".
            helper.setGone(R.id.tv_image_size, urlList.size <= 1)
                .setText(R.id.tv_image_size, "1/${urlList.size}")
            imageAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_icon) {
                    showImageViewer(listInfo, context, position)
                }
            }
            // Once a swipe settles, the counter shows the first visible page. For example,
            // stopping on index 2 of 5 images shows "3/5".
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(rv, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = layoutManager.findFirstVisibleItemPosition()
                        if (position != RecyclerView.NO_POSITION) {
                            helper.setText(R.id.tv_image_size, "${position + 1}/${urlList.size}")
                        }
                    }
                }

            })
            imageAdapter.setNewData(urlList)

        } else {
            item.item.icon = false
            helper.getView<TextView>(R.id.tv_forum_content).minLines = 14
            helper.setGone(R.id.fl_icon, true)
        }

        // 上拉下拉刷新
        val squareHeader: CustomRefreshHeader2 = helper.getView(R.id.refreshHeader)
        // Only the first page gets the "fetch latest data" title for its pull-down header; every
        // other page gets the "read previous" title.
        if (helper.layoutPosition == 0) {
            squareHeader.setTitleText("下拉获取最新数据")
        } else {
            squareHeader.setTitleText("阅读上一条")
        }
        val refreshLayout = helper.getView<SmartRefreshLayout>(R.id.refreshLayout2)
        // The listener is replaced on each bind, so callbacks act on this holder and not on the
        // item a recycled view showed before. A rebound duration of 1 ms makes the layout snap
        // back almost at once. Load-more is allowed even on short content, so pull-up works on
        // every post.
        refreshLayout.setOnRefreshLoadMoreListener(null)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setReboundDuration(1)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // The refresh is finished at once, without waiting for data, and the position is read
            // at gesture time, so it matches where the page currently sits.
            override fun onRefresh(layout: RefreshLayout) {
                // 下拉更新
                refreshLayout.finishRefresh()
                if (stateListener != null) {
                    // Reports 1 for pull-down refresh and 2 for pull-up load, with the page
                    // position.
                    stateListener?.onRefreshState(helper.layoutPosition, 1)
                }
            }

            // As with refresh, the load indicator is closed before the listener is told.
            override fun onLoadMore(layout: RefreshLayout) {
                // 上拉加载
                refreshLayout.finishLoadMore()
                if (stateListener != null) {
                    stateListener?.onRefreshState(helper.layoutPosition, 2)
                }
            }

        })

        // 内容信息填充设置
        val iconIV = helper.getView<ImageView>(R.id.iv_head)
        // The avatar is picked from the user's sex through AvatarIcons, with -1 as the second
        // argument.
        item.item?.let {
            iconIV.setImageResource(
                AvatarIcons.getAvatarIcon(
                    it.user_sex,
                    -1
                )
            )
        }

        // When user_id matches the stored user id, the name gets the "·我" suffix.
        helper.setText(
            R.id.tv_name,
            if (item.item.user_id == UserStore.getId()) "${item.item.forum_nike_name}·我" else item.item.forum_nike_name
        )
            .setText(R.id.tv_time, "${item.item.last_login_time}来过")
            .setText(R.id.tv_forum_content, textContent)
            .setText(R.id.tv_release_time, "发表于${item.item.date_time}")
            .setText(R.id.tv_comment_count, item.item.comment_count)
            .setText(R.id.tv_agree_count, item.item.agree_count)

        // 下一条发言的内容设置
        helper.setText(R.id.tv_second_name, item.next_nick_name)
            .setText(R.id.tv_second_time, item.next_last_login_time)
            .setText(R.id.tv_second_content, item.next_forum_content)
            .setGone(R.id.tv_comment_count, item.item.privacy_type != "1")
            .setGone(R.id.tv_agree_count, item.item.privacy_type == "3")

        // 点赞按钮状态更新
        val agree = helper.getView<TextView>(R.id.tv_agree_count)
        // agree_flag 1 shows the liked icon, and any other value shows the normal one.
        agree?.setCompoundDrawablesWithIntrinsicBounds(
            if (item.item.agree_flag == 1) context.resources.getDrawable(R.drawable.icon_like_selected) else context.resources.getDrawable(
                R.drawable.icon_like_normal
            ), null, null, null
        )
        // 下一条发言的头像
        val otherItem = helper.getView<ImageView>(R.id.iv_second_head)
        otherItem.setImageResource(AvatarIcons.getAvatarIcon(item.next_user_sex, -1))
    }

    /**
     * Builds one ImageInfo for each raw URL. The thumbnail is the same resized URL used in the
     * strip, and the origin is the GIF unchanged or a full-size webp for other images. position
     * picks the image the preview opens on.
     */
    fun showImageViewer(list: MutableList<String>, context: Context, position: Int) {
        val imageList = mutableListOf<ImageInfo>()
        for (url in list) {
            val isGif =
                if (!TextUtils.isEmpty(url)) url.lowercase(Locale.getDefault()).endsWith(".gif") else false
            val thumbUrl = if (isGif) {
                "$url?x-oss-process=image/resize,w_654,w_654"
            } else {
                "$url?x-oss-process=image/resize,w_654,w_654/format,webp"
            }
            val largeUrl = if (isGif) url else "$url?x-oss-process=image/format,webp"
            imageList.add(ImageInfo().apply {
                setOriginUrl(largeUrl)
                setThumbnailUrl(thumbUrl)
            })
        }
        ImagePreview.getInstance().setContext(context)
            .setIndex(position)
            .setImageInfoList(imageList)
            .setEnableClickClose(true)
            .setEnableDragClose(true)
            .setEnableUpDragClose(true)
            .setShowDownButton(false)
            .setLoadStrategy(ImagePreview.LoadStrategy.Default)
            .setBigImageLongClickListener(object : OnBigImageLongClickListener {
                override fun onLongClick(activity: Activity?, view: View?, position: Int): Boolean {
                    if (activity != null) {
                        // The only option offered is the save label, and the choice is matched
                        // against that same string below.
                        DialogHelper.showBottomAlertDialog(
                            activity,
                            "保存到相册",
                            "",
                            "",
                            "取消",
                            object : DialogHelper.OnSelectListener {
                                override fun onSelect(string: String) {
                                    if (string == "保存到相册") {
                                        // The save uses the raw URL from list at the pressed
                                        // index, not the resized or webp version.
                                        ImageSaver.saveWithPermission(activity, list[position])
                                    }
                                }
                            },
                            true
                        )
                    }
                    // Returning true consumes the long press, including when there is no activity
                    // and no dialog is shown.
                    return true
                }
            })
            .start()
    }

    /**
     * refreshState is 1 for pull-down refresh and 2 for pull-up load more; position is the page
     * that triggered it.
     */
    interface RefreshStateListener {
        fun onRefreshState(position: Int, refreshState: Int)
    }
}
