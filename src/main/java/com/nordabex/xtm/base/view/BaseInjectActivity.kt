/*
 * Base activity that builds a data-binding layout, obtains a ViewModel and turns the ViewModel's
 * LiveData events into loading dialogs, navigation, finishing and back presses. onCreate fixes the
 * order: the activity is registered with ViewManager, intent hooks run, binding and ViewModel are
 * created, observers are attached, view hooks run, and finally the toolbar is set up. Subclasses
 * supply the layout and binding variable id and override the empty hooks. The ViewModel is either
 * given by provideViewModel or created by reflection from the second generic argument. The request
 * code of the last result launch filters which results reach onResultReceived.
 */
package com.nordabex.xtm.base.view

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.ImmersionBar
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.weight.LoadingDialog
import com.nordabex.xtm.R
import hooks.BaseLifecycleHooks
import java.lang.reflect.ParameterizedType

/**
 * 基类Activity,包含绑定dataBinding和初始化ViewModel
 * 封装事件机制start
 *
 */
abstract class BaseInjectActivity<V : ViewDataBinding, VM : BaseViewModel>
    : AppCompatActivity(), BaseLifecycleHooks {

    /**
     * Assigned in initBindingAndViewModel; touching it earlier, for instance in the onBeforeInit
     * hooks, throws because it is lateinit.
     */
    lateinit var binding: V

    /**
     * Null before initBindingAndViewModel and after onDestroy, so every use goes through a safe
     * call.
     */
    var viewModel: VM? = null

    var loadingDialog: Dialog? = null

    /**
     * Holds only the most recent code passed to startActivityForResult, so a result for an earlier
     * request with another code is not forwarded.
     */
    private var requestCode: Int = 0

    /** Reads the intent; runs before the binding and ViewModel exist, so provideViewModel can use it. */
    override fun onBeforeInit() {
        initParam()
        readIntentExtras()
        initExtras()
        initData()
    }

    // 代码必须执行与super.onCreate(savedInstanceState)之后
    override fun onAfterInit() {
        initView()
        initViews()
        initListeners()
    }

    override fun onAfterObserve() {
        initViewObservable()
        observeViewModel2()
    }

    open fun initParam() {}

    open fun readIntentExtras() {}

    open fun initExtras() {}

    open fun initData() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initListeners() {}

    open fun initViewObservable() {}

    open fun observeViewModel2() {}

    open fun onResultReceived(data: Intent?) {

    }

    /**
     * getOrPut does not keep null values, so an id that finds no view is looked up again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            onResultReceived(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep this order: the observers need the ViewModel, and view hooks then run with binding,
        // ViewModel and observers all in place.
        ViewManager.instance.addActivity(this)
        onBeforeInit()
        initBindingAndViewModel(savedInstanceState)
        observeViewModel()
        onAfterObserve()
        onAfterInit()
        setupToolbar()
    }

    override fun onDestroy() {
        // The ViewModel reference is dropped only after super.onDestroy, so lifecycle observers
        // still see it during the destroy callback.
        ViewManager.instance.finishActivity(this)
        super.onDestroy()
        viewModel = null
        binding.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun getCachedView(resId: Int): View? {
        return viewCache.getOrPut(resId) { findViewById(resId) }
    }

    fun setupToolbar() {
        getCachedView(R.id.toolbar)?.let {
            // The view with id toolbar is cast to Toolbar; when no such view exists, the action
            // bar is left as the theme provides it.
            setSupportActionBar(getCachedView(R.id.toolbar) as Toolbar)
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
    }

    private var variableId = -1

    /**
     * Determines if current activity is translucent or floating.
     *
     * @return True if the activity is translucent or floating.
     */
    fun isActivityTranslucent(): Boolean {
            // Reads the hidden Window styleable array and ActivityInfo.isTranslucentOrFloating by
            // reflection; any failure in that lookup is printed and yields false.
            try {
                val styleableClass = Class.forName("com.android.internal.R\$styleable")
                val windowField = styleableClass.getField("Window")
                val window = windowField.get(null)
                val styleableRes =
                    window as IntArray

                val a: TypedArray = obtainStyledAttributes(styleableRes)
                val activityInfoClass = ActivityInfo::class.java
                val isTranslucentOrFloatingMethod = activityInfoClass.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                isTranslucentOrFloatingMethod.isAccessible = true
                val isTranslucent = isTranslucentOrFloatingMethod.invoke(null, a) as Boolean
                isTranslucentOrFloatingMethod.isAccessible = false
                return isTranslucent
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * 布局资源id
     */
    abstract fun getLayoutId(savedInstanceState: Bundle?): Int

    /**
     * 自定义ViewModel变量id
     */
    abstract fun getViewModelId(): Int

    open fun provideViewModel(): VM? {
        return null
    }

    fun initBindingAndViewModel(savedInstanceState: Bundle?) {
        // setContentView has to come first because setupImmersionBar and setVariable both work on
        // the inflated layout.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState))
        binding.lifecycleOwner = this
        setupImmersionBar()
        variableId = getViewModelId()
        viewModel = provideViewModel()
        if (viewModel == null) {
            // 通过反射 获取泛型ViewModel clz
            val type = javaClass.getGenericSuperclass()
            // Index 1 is VM; for class LoginActivity : BaseInjectActivity<ActivityLoginBinding,
            // LoginViewModel>() this gives LoginViewModel. When the superclass carries no type
            // arguments, BaseViewModel is used.
            val modelClass: Class<out ViewModel> = if (type is ParameterizedType) {
                type.actualTypeArguments[1] as Class<out ViewModel>
            } else {
                BaseViewModel::class.java
            }
            // ViewModelProviders keys by class, so a recreated activity gets back the instance
            // made before the configuration change.
            viewModel = provideViewModelOf(modelClass) as? VM
        }
        binding.setVariable(
            variableId,
            viewModel
        )
        // Registers the ViewModel as a lifecycle observer, which works because VM extends
        // BaseViewModel.
        viewModel?.let { lifecycle.addObserver(it) }
    }

    fun <T : ViewModel> FragmentActivity.provideViewModelOf(cls: Class<T>): T {
        return ViewModelProviders.of(this).get(cls)
    }

    fun observeViewModel() {
        // Each event is observed with this activity as owner, so delivery stops once the activity
        // is destroyed.
        viewModel?.loadingEvent?.observe(this) { enable ->
            hideShowLoading(
                enable
            )
        }
        viewModel?.startActivityEvent?.observe(this) { params ->
            val clz = params[BaseViewModel.NavigationKeys.CLASS] as Class<*>
            val bundle =
                params[BaseViewModel.NavigationKeys.BUNDLE] as? Bundle
                startActivity(clz, bundle)
        }
        viewModel?.startActivityForResultEvent?.observe(this) { params ->
            val clz = params[BaseViewModel.NavigationKeys.CLASS] as Class<*>
            val bundle =
                params[BaseViewModel.NavigationKeys.BUNDLE] as? Bundle
                // A result launch needs an Int under REQUEST_CODE in the params.
                val requestCode = (params[BaseViewModel.NavigationKeys.REQUEST_CODE] as? Int)!!
                startActivityForResult(clz, bundle, requestCode)
        }
        viewModel?.finishEvent?.observe(this) {
                finish()
        }
        viewModel?.setResultAndFinishEvent?.observe(this) {
                setResult(requestCode)
                finish()
        }
        viewModel?.onBackPressedEvent?.observe(this) {
                onBackPressed()
        }
    }

    private fun startActivity(clz: Class<*>,
                              bundle: Bundle?
    ) {
        val intent = Intent(this, clz)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    private fun startActivityForResult(
        clz: Class<*>,
        bundle: Bundle?, requestCode: Int
    ) {
        val intent = Intent(this, clz)
        bundle?.let { intent.putExtras(it) }
        // Stored before launching so onActivityResult can match the code when the result comes
        // back.
        this.requestCode = requestCode
        startActivityForResult(intent, requestCode)
    }

    fun hideShowLoading(enable: Boolean = true) {
        // One dialog is created on first use and reused for every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // Returning early keeps ImmersionBar from being initialized a second time on a dialog that
        // is already visible.
        if (enable && loadingDialog!!.isShowing) {
            return
        }
        if (enable) {
            ImmersionBar.with(this, loadingDialog!!).init()
            loadingDialog?.show()
        } else {
            // Hiding runs the destroy and dismiss even when the dialog is not showing.
            ImmersionBar.destroy(this, loadingDialog!!)
            loadingDialog?.dismiss()
        }

    }

    open fun setupImmersionBar() {
        val mode = this.resources.configuration.uiMode
        // With uiMode masked to the night bits, UI_MODE_NIGHT_YES selects light status-bar icons
        // and any other value selects dark ones.
        val isDarkMode = (mode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ImmersionBar.with(this)
                .statusBarDarkFont(!isDarkMode)
                .navigationBarColor(R.color.transparent)
                .statusBarColor(R.color.transparent)
                .flymeOSStatusBarFontColor(R.color.colorPrimary)
                .fullScreen(true)
                .init()
    }
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API level O the requested orientation is silently ignored for translucent or floating
        // activities.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }
}
