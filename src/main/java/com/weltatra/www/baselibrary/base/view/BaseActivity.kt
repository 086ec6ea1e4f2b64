/*
 * onCreate registers the activity with ViewManager, inflates the binding and then calls the two
 * hooks; onDestroy takes it off the stack again. findCachedViewById keeps looked-up views by id
 * until clearFindViewByIdCache.
 */
package com.weltatra.www.baselibrary.base.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A data-binding activity without a ViewModel: it sets the layout of [getContentLayoutId], then
 * reads the intent ([initIntentData]) and sets up its views ([initViews]).
 */
abstract class BaseActivity<V : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: V

    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added before the layout is set, so the binding and the hooks already see this activity
        // as ViewManager's current one.
        ViewManager.instance.addActivity(this)
        binding = DataBindingUtil.setContentView(this, getContentLayoutId())
        // Lets LiveData used in the layout update it.
        binding.lifecycleOwner = this
        // Intent data comes first so initViews can use it.
        initIntentData()
        initViews()
    }

    override fun onDestroy() {
        ViewManager.instance.finishActivity(this)
        super.onDestroy()
    }

    abstract fun getContentLayoutId(): Int

    open fun initIntentData() {}

    open fun initViews() {}

    /**
     * Only views that are found get cached; a missing id is looked up again on the next call.
     */
    open fun findCachedViewById(res: Int): View? =
        viewCache[res] ?: findViewById<View>(res)?.also { viewCache[res] = it }

    open fun clearFindViewByIdCache() {
        viewCache.clear()
    }
}
