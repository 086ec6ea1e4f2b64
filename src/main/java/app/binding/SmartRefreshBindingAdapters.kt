package app.binding

import androidx.databinding.BindingAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import command.BindingCommand
import la.j_2
import pa.e_2

object SmartRefreshBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["on_refresh_cmd", "on_loadmore_cmd"], requireAll = false)
    fun bindRefreshLoadMore(
        view: SmartRefreshLayout,
        refreshCmd: BindingCommand<Unit>?,
        loadmoreCmd: BindingCommand<Unit>?
    ) {
        // One listener covers both events: o runs the load-more command and h the refresh command,
        // each skipped when its command is null.
        view.Q(object : e_2 {
            override fun o(refreshLayout: j_2) {
                if (loadmoreCmd != null) {
                    loadmoreCmd.execute()
                }
            }

            override fun h(refreshLayout: j_2) {
                if (refreshCmd != null) {
                    refreshCmd.execute()
                }
            }
        })
    }
}
