/*
 * Shows a list of image URLs full screen in a pager, with a "position / total" counter and an
 * optional delete button, all set from intent extras that launch writes and loadArguments reads
 * under the same keys. onCreate must load those extras before building views, because imageUrls,
 * initPos and showDelete drive the adapter, the counter and the delete button's visibility.
 * initPos follows the selected page, so a delete removes the image on screen, posts an UpdatePhoto
 * event and rebuilds the adapter around the shorter list.
 */
package com.nordabex.xtm.home.at

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.UpdatePhoto
import com.nordabex.xtm.home.ap.ImagePagerAdapter
import com.nordabex.xtm.weight.FingerPanGroup
import com.nordabex.xtm.weight.ShowImagePagerView
import org.greenrobot.eventbus.EventBus
import com.weltatra.www.baselibrary.base.view.ViewManager
import app.util3.showToastById

/**
 * 查看图片
 *
 */
class ImageViewerActivity : AppCompatActivity(), View.OnClickListener {
    private var  topLeftLayout: LinearLayout? = null
    private var fingerPanGroup: FingerPanGroup? = null
    private var imagePager: ShowImagePagerView? = null
    private var countView: TextView? = null
    private var  deleteView: TextView? = null
    private var imageUrls: ArrayList<String>? = null
    /**
     * Index of the page on screen: read from the extras, then kept current by onPageSelected and
     * clamped after a delete.
     */
    private var initPos: Int = 0
    private var showDelete: Boolean = false
    private var pagerAdapter: ImagePagerAdapter?=null

    private var viewCache = mutableMapOf<Int, View>()

    val dataKey = "data"
    val positionKey = "pos"

    /**
     * Looks a view up with findViewById only on a cache miss; a null result is not stored, so a
     * missing id is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearCachedViews() {
        viewCache.clear()
    }


    /**
     * Finishes first, then overrides the pending transition so the close uses the fade photo
     * animations.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.fade_in_photo, R.anim.fade_out_photo)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_top_left -> {
                finish()
            }

            R.id.tv_delete -> {
                // Posts the index and URL before removing them, so subscribers get the entry as it
                // was. Example: with three images and initPos 2, the event carries index 2, the
                // list shrinks to two, initPos is clamped to 1 and the counter reads "2 / 2".
                EventBus.getDefault().post(UpdatePhoto(initPos, imageUrls!![initPos]))
                imageUrls!!.removeAt(initPos)
                // The pager's adapter shares this list.
                pagerAdapter?.notifyDataSetChanged()
                if (imageUrls!!.size==0){
                    finish()
                }else{
                    if (initPos>imageUrls!!.size-1){
                        initPos=imageUrls!!.size-1
                    }
                    countView!!.text = String.format("%d / %d", initPos + 1, imageUrls!!.size)
                    if (pagerAdapter!=null){
                        pagerAdapter=null
                    }
                    // A fresh adapter on the same list is set and the current item is reset, so
                    // the pager rebuilds its pages and lands on the clamped index.
                    pagerAdapter = ImagePagerAdapter(this, imageUrls)
                    imagePager!!.adapter = pagerAdapter
                    imagePager!!.currentItem = initPos
                }



            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        // loadArguments fails when the extras are missing or hold no URLs; in that case only the
        // toast is shown and none of the setup below runs.
        if (!loadArguments(intent.extras)) {
            showToastById(R.string.error_params)
            return
        }
        window.decorView.setBackgroundColor(Color.BLACK)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .barColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.transparent)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .flymeOSStatusBarFontColor(R.color.colorPrimary)
                .init()

        topLeftLayout =/*ll_top_left*/ findViewById(R.id.ll_top_left)
        countView =/*image_viewer_count_tv*/ findViewById(R.id.image_viewer_count_tv)
        fingerPanGroup =/*scl*/ findViewById(R.id.scl)
        imagePager = findViewById(R.id.image_viewer_vp)
        deleteView = findViewById(R.id.tv_delete)
        if (showDelete){
            deleteView?.visibility=View.VISIBLE
        }else{
            deleteView?.visibility=View.GONE
        }
        fingerPanGroup?.setPhotoAdapter(imagePager)
        fingerPanGroup?.setGradualBackground(window.decorView.background)
        fingerPanGroup?.setLayoutScrollListener(object : FingerPanGroup.ScrollListener {
            override fun onScroll(alpha: Float) {
            }

            // A finish reported by the pan group closes through onBackPressed, so the same fade
            // transition applies; the other two callbacks do nothing.
            override fun onFinish() {
                onBackPressed()
            }

            override fun onCancel() {
            }
        })

        pagerAdapter = ImagePagerAdapter(this, imageUrls)
        imagePager?.adapter=pagerAdapter

        imagePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps initPos on the page shown, so the delete button removes that page and the
            // counter refers to it.
            override fun onPageSelected(position: Int) {
                initPos = position
                countView?.run { text = String.format("%d / %d", position + 1, imageUrls!!.size) }
            }
        })
        // Sets the counter directly for the start page, which covers initPos 0, where setting
        // currentItem below does not change the page.
        countView?.run {
            text = String.format("%d / %d", initPos + 1, imageUrls!!.size)
        }
        imagePager?.currentItem = initPos
        topLeftLayout?.setOnClickListener(this)
        deleteView?.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewManager.getInstance().finishActivity(this)
    }

    /**
     * Reads the URL list, the start index (default 0) and the delete flag (default false); returns
     * true only for a non-empty list, so a null bundle or an empty list both give false.
     */
    fun loadArguments(data: Bundle?): Boolean {
        if (data != null) {
            imageUrls = data.getSerializable(dataKey) as ArrayList<String>?
            initPos = data.getInt(positionKey, 0)
            showDelete = data.getBoolean("isDelete")
        }
        return !imageUrls.isNullOrEmpty()
    }

    /**
     * Builds an intent with the list, start position and delete flag under the keys loadArguments
     * reads, and starts the viewer from the given activity.
     */
    fun launch(context: Activity, data: List<String>?, position: Int, isDelete: Boolean) {
        val intent = Intent(context, ImageViewerActivity::class.java)
        intent.putExtra(dataKey, data as ArrayList<String>?)
        intent.putExtra(positionKey, position)
        intent.putExtra("isDelete", isDelete)
        context.startActivity(intent)
    }


}
