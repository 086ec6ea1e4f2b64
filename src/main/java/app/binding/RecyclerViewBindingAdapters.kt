/*
 * Data-binding adapters that attach adapters and click listeners to a RecyclerView, and turn its
 * scroll-state changes into a debounced callback. The two BaseQuickAdapter bindings differ only in
 * replacement: the first keeps an adapter already on the view, while the second always swaps it.
 * Both then register listeners on the adapter that was passed in.
 */
package app.binding

import android.annotation.SuppressLint
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import java.util.concurrent.TimeUnit

/**
 *
 * Description: BaseRecyclerViewAdapterHelper RecyclerView 的扩展
 */
object RecyclerViewBindingAdapters {
    @JvmStatic
    @BindingAdapter(
        value = ["bind_adapter", "bind_item_click", "bind_child_click"],
        requireAll = false
    )
    fun bindAdapterWithListeners(
        view: RecyclerView, adapter: BaseQuickAdapter<*, out BaseViewHolder>?,
        clickListener: OnItemClickListener? = null,
        childClickListener: OnItemChildClickListener? = null
    ) {
        if (adapter != null) {
            try {
                // Only a RecyclerView without an adapter receives this one, so a later binding
                // with a different adapter leaves the first in place. The listeners below are
                // still set on the passed adapter even when it was not attached.
                if (view.adapter == null) {
                    view.adapter = adapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (clickListener != null) {
                adapter.setOnItemClickListener(clickListener)
            }
            if (childClickListener != null) {
                adapter.setOnItemChildClickListener(childClickListener)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["bind_adapter2", "bind_item_click2", "bind_child_click2"],
        requireAll = false
    )
    fun bindRecyclerAdapter(
        view: RecyclerView, adapter: BaseQuickAdapter<*, out BaseViewHolder>?,
        clickListener: OnItemClickListener? = null,
        childClickListener: OnItemChildClickListener? = null
    ) {
        if (adapter != null) {
            // Unlike bind_adapter, this replaces any adapter already set, each time the binding
            // runs.
            view.adapter = adapter
            if (clickListener != null) {
                adapter.setOnItemClickListener(clickListener)
            }
            if (childClickListener != null) {
                adapter.setOnItemChildClickListener(childClickListener)
            }
        }
    }

    /**
     * 仅仅加载Adapter
     */
    @JvmStatic
    @BindingAdapter("bind_base_adapter")
    fun bindBaseAdapter(
        view: RecyclerView,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder?>?
    ) {
        // A null adapter is ignored, leaving whatever adapter the view already has.
        if (adapter != null) {
            view.adapter = adapter
        }
    }

    // 监听滚动状态变化，防抖后回调
    @JvmStatic
    @SuppressLint("CheckResult")
    @BindingAdapter(
        value = ["bind_scrollStateChanges", "bind_scrollStateChanges_debounce"],
        requireAll = false
    )
    fun bindScrollStateChanges(
        view: RecyclerView, action: ((SCROLL_STATE: Int)
        -> Unit),
        debounce: Long = 500
    ) {
        // Debounce emits a state only after debounce milliseconds pass with no newer one. With
        // 500, a fling going DRAGGING, SETTLING, IDLE within half a second delivers just IDLE, 500
        // ms later. RxJava's debounce runs on its computation scheduler, so action is invoked off
        // the main thread.
        view.scrollStateChanges()
            .debounce(debounce, TimeUnit.MILLISECONDS)
            .subscribe { newState: Int -> action.invoke(newState) }
    }

}
