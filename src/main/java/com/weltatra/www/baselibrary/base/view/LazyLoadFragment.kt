/*
 * Defers loadData until a fragment is really shown, through two paths: setUserVisibleHint and
 * onActivityCreated go through tryLoadIfVisible, which needs the activity created, the fragment
 * visible and a visible lazy parent, while onHiddenChanged(false) goes through tryLazyLoadOnShow,
 * which needs only a parent that is not hidden. After loading, each path retries the direct lazy
 * children the same way, so nested pages load once their container does.
 */
package com.weltatra.www.baselibrary.base.view

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel

/**
 * 懒加载基类：
 * 1. 页面可见性 + activity 已创建后才触发 [loadData]
 * 2. 只加载一次（[canForceLazyLoad] 返回 false）
 */
abstract class LazyLoadFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseInjectFragment<V, VM>() {

    protected var userVisible = false
    protected var activityCreated = false
    protected var lazyLoaded = false

    /** 强制懒加载：返回 false 时只加载一次 */
    fun canForceLazyLoad(): Boolean = false

    abstract fun loadData()

    /** 设置懒加载状态，置为 false 后可再次触发 loadData */
    fun setLoaded(loaded: Boolean) { lazyLoaded = loaded }

    /**
     * 尝试加载数据：容器可见 + 可见 + activity 已创建后生效
     */
    fun tryLoadIfVisible() {
        if (activityCreated && userVisible && isParentUserVisible()) {
            if (canForceLazyLoad() || !lazyLoaded) {
                loadData()
                lazyLoaded = true
                dispatchUserVisibleToChildren()
            }
        }
    }

    /**
     * 显示时触发懒加载：从 hidden=true → false 时调用
     */
    fun tryLazyLoadOnShow() {
        if (!isParentHidden()) {
            if (canForceLazyLoad() || !lazyLoaded) {
                loadData()
                lazyLoaded = true
                dispatchLazyLoadToChildren()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCreated = true
        tryLoadIfVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            tryLazyLoadOnShow()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        tryLoadIfVisible()
    }

    fun isLoaded(): Boolean = lazyLoaded

    fun isParentUserVisible(): Boolean {
        val parent = parentFragment ?: return true
        // A parent that is not a LazyLoadFragment counts as not visible, so a child nested in a
        // plain fragment never loads through this path.
        return parent is LazyLoadFragment<*, *> && parent.userVisible
    }

    fun isParentHidden(): Boolean {
        val parent = parentFragment ?: return false
        // 非懒加载的父容器视为隐藏
        return parent !is LazyLoadFragment<*, *> || parent.isHidden
    }

    fun dispatchLazyLoadToChildren() {
        val fragments = childFragmentManager.fragments
        if (fragments.isEmpty()) return
        for (child in fragments) {
            // Hidden children are skipped; they load later through their own
            // onHiddenChanged(false).
            if (child is LazyLoadFragment<*, *> && !child.isHidden) {
                child.tryLazyLoadOnShow()
            }
        }
    }

    fun dispatchUserVisibleToChildren() {
        val fragments = childFragmentManager.fragments
        if (fragments.isEmpty()) return
        for (child in fragments) {
            // Only children already marked visible are retried, since their own earlier attempt
            // failed while this parent was not yet visible.
            if (child is LazyLoadFragment<*, *> && child.userVisible) {
                child.tryLoadIfVisible()
            }
        }
    }

    /**
     * Clearing all three flags means a reused instance must see onActivityCreated and a visible
     * hint again before it loads.
     */
    override fun onDestroy() {
        activityCreated = false
        userVisible = false
        lazyLoaded = false
        super.onDestroy()
    }
}
