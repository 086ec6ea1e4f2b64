/*
 * Pages a list of views in a ViewPager: each page is the list's view itself, added to the
 * container when shown and removed when the pager drops it.
 */
package com.nordabex.xtm.splash.ap

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The guide pages. It keeps the caller's list, so pages added to it later are shown too.
 */
class GuideAdapter(private val views: ArrayList<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    /**
     * instantiateItem returns the view itself as the page key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object here is the view that instantiateItem returned.
        container.removeView(`object` as View)
    }
}
