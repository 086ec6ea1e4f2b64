/*
 * Pages through a list of InstantaneousFt fragments, returning the list entry for each position as
 * its page; the page count is the list's size.
 */
package com.nordabex.xtm.home.ap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nordabex.xtm.home.ft.InstantaneousFt

class HomeViewPagerAp(fm: FragmentManager, var fragments: ArrayList<InstantaneousFt>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return if (null == fragments) if (null == fragments) 0 else fragments.size else fragments.size
    }

}
