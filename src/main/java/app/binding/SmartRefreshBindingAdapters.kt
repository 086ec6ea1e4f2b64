package app.binding

import androidx.databinding.BindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import command.BindingCommand

object SmartRefreshBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["on_refresh_cmd", "on_loadmore_cmd"], requireAll = false)
    fun bindRefreshLoadMore(
        view: SmartRefreshLayout,
        refreshCmd: BindingCommand<Unit>?,
        loadmoreCmd: BindingCommand<Unit>?
    ) {
        // One listener covers both events: onLoadMore runs the load-more command and onRefresh the refresh command,
        // each skipped when its command is null.
        view.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (loadmoreCmd != null) {
                    loadmoreCmd.execute()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (refreshCmd != null) {
                    refreshCmd.execute()
                }
            }
        })
    }
}
