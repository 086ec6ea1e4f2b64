/*
 * Base fragment that inflates a data-binding layout, binds a view model of type VM into it and
 * turns the view model's events into UI actions. onCreateView inflates the layout, runs initParam,
 * gets the view model from provideViewModel or from the subclass's generic arguments, sets it on
 * the layout variable and adds it as a fragment lifecycle observer. onViewCreated subscribes the
 * loading, navigation, finish and back-press streams to the view lifecycle, then calls initView
 * and initData. onDestroyView clears the view cache, and onDestroy removes the observer, clears
 * the view model and unbinds.
 */
package com.weltatra.www.baselibrary.base.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import baseview.IBaseView
import com.gyf.immersionbar.ImmersionBar
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.weight.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BaseInjectFragment<V : ViewDataBinding, VM : BaseViewModel> : Fragment(), IBaseView {

    lateinit var binding: V

    var viewModel: VM? = null

    private var loadingDialog: Dialog? = null

    /**
     * Caches non-null findViewById results per id. It is cleared whenever the view is destroyed,
     * so a recreated view is searched afresh.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private var variableId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout id comes from the subclass, given the same arguments Android passes here. The
        // root is not attached to container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false)
        binding.lifecycleOwner = this
        initParam()
        // Include viewModel need participate in the lifecycle management.
        variableId = getVariableId()
        viewModel = provideViewModel() ?: run {
            val type = javaClass.genericSuperclass
            @Suppress("UNCHECKED_CAST")
            val modelClass = if (type is ParameterizedType) {
                // This holds VM only if the runtime class directly extends this class with
                // concrete arguments, as in class B : BaseInjectFragment<BBinding, BViewModel>().
                // A type argument that is itself parameterized fails this cast.
                type.actualTypeArguments[1] as Class<ViewModel>
            } else {
                BaseViewModel::class.java as Class<ViewModel>
            }
            // Yields null rather than throwing when the created view model does not match VM.
            createViewModel(this, modelClass) as? VM
        }
        binding.setVariable(variableId, viewModel)
        // Tied to the fragment's own lifecycle rather than the view's, and removed again in
        // onDestroy.
        viewModel?.let { lifecycle.addObserver(it) }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Include viewModel need participate in the lifecycle management.
        viewModel?.let { lifecycle.removeObserver(it) }
        viewModel = null
        // Requires binding to be initialized, which means onCreateView must have run.
        binding.unbind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, stale entries would point at views of the old hierarchy once a new view is
        // created.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before initView and initData, so events those steps emit are
        // handled. The view lifecycle owns them, so they are removed when the view is destroyed.
        observeEvents()
        initView()
        initData()
    }

    /**
     * Init the param.
     */
    override fun initParam() {
    }

    /**
     * Init the viewModel by ourselves, variant will ben set automatically.
     */
    open fun provideViewModel(): VM? = null

    /**
     * @return The variable Id is associated with bindingVariable for xml layout.
     */
    abstract fun getVariableId(): Int

    /**
     * @return The id of the specified resource to be displayed.
     */
    abstract fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int

    override fun initData() {
    }

    override fun initView() {
    }

    fun observeEvents() {
        // Each observer lives on viewLifecycleOwner, so it stops when the view is destroyed and a
        // new view subscribes anew. A null viewModel skips all four.
        viewModel?.loadingEvent()?.observe(viewLifecycleOwner, Observer { handleLoading(this, it) })
        viewModel?.navigationEvent()?.observe(viewLifecycleOwner, Observer { handleNavigation(this, it) })
        viewModel?.finishEvent()?.observe(viewLifecycleOwner, Observer { handleFinish(this, it) })
        viewModel?.backPressedEvent()?.observe(viewLifecycleOwner, Observer { handleBackPressed(this, it) })
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun getCachedView(id: Int): View? {
        var _v = viewCache[id]
        // Missing ids are not stored, so they are searched again on each call. With no view yet,
        // the lookup returns null.
        if (_v == null) {
            _v = view?.findViewById(id)
            if (_v != null) {
                viewCache[id] = _v
            }
        }
        return _v
    }

    /**
     * The instance is kept per fragment and class, so calling again returns the same view model
     * rather than a new one.
     */
    fun <T : ViewModel> createViewModel(fragment: Fragment, modelClass: Class<T>): T =
        ViewModelProviders.of(fragment).get(modelClass)


    private fun startActivity(c: Class<*>, bundle: Bundle?) {
        val intent = Intent(context, c)
        // Extras are added only when a bundle was given.
        bundle?.run { intent.putExtras(this) }
        startActivity(intent)
    }

    companion object {

        private fun handleLoading(fragment: BaseInjectFragment<*, *>, loading: Boolean?) {
            fragment.run {
                // Built lazily on the first loading event and reused afterwards. context!! throws
                // when the fragment is detached, and the casts to Activity need an Activity host.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(context!!)
                }
                loading?.let {
                    if (it) {
                        ImmersionBar.with(context as Activity, loadingDialog!!).init()
                        loadingDialog?.show()
                    } else {
                        // Hiding dismisses first and then releases the ImmersionBar state for the
                        // dialog; a null value is ignored.
                        loadingDialog?.dismiss()
                        ImmersionBar.destroy(context as Activity, loadingDialog!!)
                    }
                }
            }
        }

        /**
         * The class entry is cast strictly, so it throws if the entry is absent or of the wrong
         * type. A missing or non-Bundle bundle entry just starts the activity without extras.
         */
        private fun handleNavigation(fragment: BaseInjectFragment<*, *>, navigation: HashMap<Any, Any?>) {
            fragment.startActivity(
                navigation[BaseViewModel.NavigationKeys.classKey()] as Class<*>,
                navigation[BaseViewModel.NavigationKeys.bundleKey()] as? Bundle
            )
        }

        private fun handleFinish(fragment: BaseInjectFragment<*, *>, bindingAction: Unit) {
            // Ends the host activity; the Unit value carries no data.
            fragment.run { activity?.finish() }

        }

        private fun handleBackPressed(fragment: BaseInjectFragment<*, *>, bindingAction: Unit) {
            // Forwards to the host activity's back handling; nothing happens when the fragment is
            // detached.
            fragment.run { activity?.onBackPressed() }
        }
    }
}
