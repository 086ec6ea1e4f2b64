/*
 * Pages through comments, building a new IdeaSecondFt per page from the comment and its index;
 * removeItem and refreshItems edit items in place and then notify the pager.
 */
package com.nordabex.xtm.home.ap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.nordabex.xtm.bean.CommentItemVO
import com.nordabex.xtm.home.ft.IdeaSecondFt

class IdeaSecondFragmentAp(fm: FragmentManager, val items: MutableList<CommentItemVO>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return IdeaSecondFt.newInstance(items[i], index = i)
    }

    /**
     * POSITION_NONE makes the pager recreate every page on each notify, so pages after a removed
     * index get their shifted comment and index.
     */
    override fun getItemPosition(`object`: Any): Int {
        // 更新所有数据
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return items.size
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    fun refreshItems(clear: Boolean, newItems: List<CommentItemVO>) {
        if (clear) {
            items.clear()
        }
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
