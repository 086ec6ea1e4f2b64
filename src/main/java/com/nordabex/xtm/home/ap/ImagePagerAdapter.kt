/*
 * Supplies a ViewPager with one page per image address. Each page is inflated from
 * item_show_big_image, filled by Glide and returned as its own key object. A null list simply
 * yields zero pages, so no page is ever built from it.
 */
package com.nordabex.xtm.home.ap

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.nordabex.xtm.R

/**
 * One zoomable photo (item_show_big_image) per image address, for the full-screen viewer.
 */
class ImagePagerAdapter(private val activity: Activity, private val imageUrls: List<String>?) : PagerAdapter() {

    /**
     * A null list counts as empty, so instantiateItem is never called for it.
     */
    override fun getCount(): Int = imageUrls?.size ?: 0

    /**
     * instantiateItem returns the view itself as the page key, so identity is the right test.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with attachToRoot false and then added by hand, because instantiateItem must
        // both add the view and return it.
        val photoView = LayoutInflater.from(activity).inflate(R.layout.item_show_big_image, container, false) as ImageView
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity).load(imageUrls!![position]).into(photoView)
        container.addView(photoView)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same view instance that instantiateItem returned.
        container.removeView(`object` as View)
    }
}
