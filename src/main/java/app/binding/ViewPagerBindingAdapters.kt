/*
 * Data-binding adapters that attach adapters, click listeners, page listeners and the current page
 * to ViewPager and ViewPager2 from XML attributes. With requireAll = false, any attribute can be
 * omitted; absent object values arrive as null and are skipped, leaving the pager's existing state
 * as it is.
 */
@file:JvmName("ViewPagerBindingAdapters")

package app.binding

import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**viewpager2的adapter */
@BindingAdapter("bind_viewpager3_adapter")
fun bindViewPager3Adapter(viewPager: ViewPager2, adapter: FragmentStateAdapter?) {
    // A null adapter keeps the pager's current adapter rather than clearing it.
    adapter?.let {
        viewPager.adapter = it
    }
}

/**viewpager2的adapter */
@BindingAdapter(
    value = [
        "bind_viewpager2_adapter",
        "bind_viewpager2_item_click",
        "bind_viewpager2_child_click"
    ], requireAll = false
)
fun bindViewPager2Adapter(
    viewPager: ViewPager2,
    adapter: BaseQuickAdapter<*, out BaseViewHolder>?,
    listener: OnItemClickListener? = null,
    listener1: OnItemChildClickListener? = null
) {
    // The item and child click listeners are attached to the quick adapter itself, so they are
    // only installed when an adapter is also bound.
    adapter?.let {
        viewPager.adapter = it
        listener?.let { listener ->
            it.setOnItemClickListener(listener)
        }
        listener1?.let { listener ->
            it.setOnItemChildClickListener(listener)
        }
    }

}

/**viewpager的adapter */
@BindingAdapter(
    value = [
        "bind_pager_adapter",
        "bind_pager_listener",
        "bind_pager_position"
    ], requireAll = false
)
fun bindPagerAdapter(
    viewPager: ViewPager,
    adapter: FragmentPagerAdapter?,
    listener: ViewPager.OnPageChangeListener?,
    position: Int?
) {
    // The adapter is set before currentItem because ViewPager ignores a page change while it has
    // no adapter or its adapter has no pages. The listener is added first so it hears the
    // resulting page selection.
    adapter?.let { viewPager.adapter = it }
    listener?.let { viewPager.addOnPageChangeListener(it) }
    position?.let { viewPager.currentItem = it }
}

/**viewpager的adapter */
@BindingAdapter(
    value = [
        "bind_pager_adapter2",
        "bind_pager_listener2",
        "bind_pager_position2"
    ], requireAll = false
)
fun bindPagerAdapter2(
    viewPager: ViewPager,
    adapter: PagerAdapter?,
    listener: ViewPager.OnPageChangeListener?,
    position: Int?
) {
    adapter?.let { viewPager.adapter = it }
    listener?.let { viewPager.addOnPageChangeListener(it) }
    position?.let { viewPager.currentItem = it }
}

/**viewpager的adapter */
@BindingAdapter(
    value = [
        "bind_pager_adapter3",
        "bind_pager_listener3",
        "bind_pager_position3",
        "bind_offset_screen_page",
    ], requireAll = false
)
/**
 * When bind_offset_screen_page is absent, offsetPage arrives as 0, and ViewPager raises any limit
 * below 1 to 1.
 */
fun bindPagerAdapter3(
    viewPager: ViewPager,
    adapter: PagerAdapter?,
    listener: ViewPager.OnPageChangeListener?,
    position: Int?,
    offsetPage: Int
) {
    adapter?.let { viewPager.adapter = it }
    listener?.let { viewPager.addOnPageChangeListener(it) }
    position?.let { viewPager.currentItem = it }
    // 缓存页数
    viewPager.offscreenPageLimit = offsetPage
}
