/*
 * Runs the main screen: a two-tab pager kept in step with a tab layout, a refresh header whose
 * second level opens SquareAt, and views driven by MainVM LiveData for upload progress and for an
 * add-moment panel whose width shrinks as content scrolls. initView wires all of this after
 * super.initView, finding views through the id cache. A ShakeDetector, registered in onResume and
 * unregistered in onPause, opens a dialog that switches the server environment. A screen-state
 * listener may bring up the privacy login screen, and the back key needs two presses within two
 * seconds to exit.
 */
package com.nordabex.xtm.home.at

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.weight.flyco.CommonTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.header.TwoLevelHeader
import com.umeng.message.PushAgent
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.XtmApp
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.PublishInsBean
import com.nordabex.xtm.bean.TabEntity
import com.nordabex.xtm.databinding.ActivityMainBinding
import com.nordabex.xtm.home.vm.MainVM
import com.nordabex.xtm.splash.at.PrivacyPassLoginAt
import app.util3.AppUtils
import app.util3.ResourceUtils
import app.util3.ScreenStateMonitor
import app.util3.showToastById
import app.settings.UserStore
import com.weltatra.www.baselibrary.weight.flyco.OnTabSelectListener
import com.weltatra.www.baselibrary.weight.flyco.CustomTabEntity
import app.util2.KillSelfHelper
import app.util2.ShakeDetector
import kotlin.math.max
import kotlin.math.min

class MainActivity : BaseInjectActivity<ActivityMainBinding, MainVM>() {


    /**
     * Panel width limits in pixels, set from 56dp and 160dp in initView; headerWidth keeps the
     * last width applied, so an equal result skips the layout update.
     */
    var minHeight = 0
    var maxHeight = 0
    var headerWidth = 0
    private var privacyChecker: ScreenStateMonitor? = null
    //连按两次返回键退出
    var lastBackTime: Long = 0
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Stores a view after its first successful findViewById, so the repeated casts of the same ids
     * in initView reuse one lookup; clearViewCache empties the cache.
     */
    override fun getCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = findViewById(id)
            if (cached != null) viewCache[id] = cached
        }
        return cached
    }

    private var envDialog: AlertDialog? = null

    private val tabEntities = ArrayList<CustomTabEntity>()

    /**
     * 10000 is the top of the Drawable level range; uploadProgress values are multiplied by 100
     * and subtracted from it, so progress 30 sets level 10000 - 3000 = 7000.
     */
    val maxProgress = 10000
    val scale = 0.5

    private var lifecycleHelper: ShakeDetector? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun clearViewCache() {
        viewCache.clear()
    }


    override fun getViewModelId(): Int {
        return BR.viewModel
    }


    override fun initView() {
        super.initView()
        PushAgent.getInstance(this).onAppStart()
        minHeight = ResourceUtils.dp2px(56f)
        maxHeight = ResourceUtils.dp2px(160f)

        (getCachedView(R.id.header) as TwoLevelHeader).setEnableTwoLevel(true)
        (getCachedView(R.id.header) as TwoLevelHeader).setEnablePullToCloseTwoLevel(false)

        viewModel?.type = 1

        (getCachedView(R.id.header) as TwoLevelHeader).setOnTwoLevelListener {squareLayout->
            AppUtils.vibrateShort()
            // The !! and the casts need both the message flag and the badge text LiveData to hold
            // values when the header reaches its second level.
            startActivity(Intent(this@MainActivity, SquareAt::class.java)
                    .putExtra("displayMessage",viewModel?.hasMessages!!.value as Boolean)
                    .putExtra("messageNum",viewModel?.badgeText?.value as String))
            overridePendingTransition(R.anim.top_bottom_translate,R.anim.bottom_top_translate)
            return@setOnTwoLevelListener false

        }
        //设置ViewPager最大缓存的页面个数
        (getCachedView(R.id.data_pager) as ViewPager).offscreenPageLimit = 2

        val mTitles = arrayOf("瞬间", "关注")
        for (i in 0 until mTitles.size) {
            tabEntities.add(TabEntity(mTitles[i]))
        }
        (getCachedView(R.id.tabLayout) as CommonTabLayout).setTabData(tabEntities)
        (getCachedView(R.id.tabLayout) as CommonTabLayout).currentTab = 0
        (getCachedView(R.id.tabLayout) as CommonTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}

            // A tab tap that changes the page also reaches onPageSelected below, which vibrates
            // and sets the tab again to the same position, so updateCurrentPage is called from
            // both places.
            override fun onTabSelect(position: Int) {
                (getCachedView(R.id.data_pager) as ViewPager).currentItem = position
                viewModel?.updateCurrentPage(position)
            }
        })
        (getCachedView(R.id.data_pager) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                AppUtils.vibrateShort()
                (getCachedView(R.id.tabLayout) as CommonTabLayout).currentTab = position
                viewModel?.updateCurrentPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


        viewModel?.uploadProgress?.observe(this, Observer { progress ->
            (getCachedView(R.id.uploadProgressImageView) as ImageView).drawable.level = maxProgress-progress*100
        })
        // Width is maxHeight minus half the offset, clamped to [minHeight, maxHeight]. With
        // maxHeight 480 px and offset 200 the width is 380; an offset of 1000 would give -20,
        // which is raised to minHeight.
        viewModel?.scrollOffset?.observe(this, Observer { offset ->
            var height = (maxHeight-offset*scale)
            height = max(minHeight.toDouble(),height)
            height = min(maxHeight.toDouble(), height)
            if (headerWidth!=height.toInt()){
                headerWidth = height.toInt()
                (getCachedView(R.id.llAddMoment) as LinearLayout).let {
                    val params = it.layoutParams
                    params.width = height.toInt()
                    it.layoutParams = params
                }
            }

        })
        Glide.with(this).load("file:///android_asset/loading_icon.png").into(getCachedView(R.id.image) as ImageView)

        // 监听屏幕状态，必要时弹出隐私登录页
        privacyChecker = ScreenStateMonitor(this).also {
            it.startListening(PrivacyCheckCallback())
        }
        setupLifecycleHelper()
    }

    fun setupLifecycleHelper(){
        lifecycleHelper = ShakeDetector(this).apply {
            listener = object : ShakeDetector.ShakeListener{
                override fun onShake() {
                    // The dialog is built on the first shake and reused afterwards, and it is
                    // shown only when it is not already on screen, so repeated shakes do not stack
                    // it.
                    val dialog = envDialog ?: createEnvDialog().also { envDialog = it }
                    if(dialog?.isShowing != true) dialog?.show()
                }
            }
        }
    }

    private fun createEnvDialog() = AlertDialog.Builder(this).apply {
        val array = arrayOf("release", "test")
        // Preselects the entry equal to UserStore.xtmEnv; if the value matches neither name, the
        // index stays -1 and no item is checked.
        var selectedIndex = -1
        array.forEachIndexed { index, s ->
            if (s == UserStore.xtmEnv) selectedIndex = index
        }
        // Picking an entry stores it, resets the user info and dismisses the dialog, all before
        // KillSelfHelper.killSelf is called.
        setSingleChoiceItems(array, selectedIndex) { dialog, which ->
            UserStore.xtmEnv = array[which]
            UserStore.resetUserInfo()
            dialog.dismiss()
            KillSelfHelper.killSelf(this@MainActivity)
        }
        setTitle("选择环境")
    }.create()

    override fun provideViewModel(): MainVM? {
        // The factory gets the fragment manager, the refresh layout found through the view cache,
        // and this activity.
        val mainVMFactory = MainVM.MainVMFactory(supportFragmentManager,getCachedView(R.id.refreshLayout) as SmartRefreshLayout,this)
        return ViewModelProvider(this,mainVMFactory).get(MainVM::class.java)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 510 with RESULT_OK and a SCAN_RESULT PublishInsBean. If the
        // bean's list has items, the progress drawable is filled to maxProgress and the bean goes
        // to populateFromBean; otherwise the text is published at once with clearContents set.
        if (requestCode == 510 && resultCode == Activity.RESULT_OK)
            data?.getParcelableExtra<PublishInsBean>("SCAN_RESULT")?.run {
             if (list.size>0){
                 (getCachedView(R.id.uploadProgressImageView) as ImageView).drawable.level = maxProgress
                 viewModel?.populateFromBean(this)
             }else{
                 viewModel?.publishForum(this.privacy_type,this.forum_content,clearContents = true)
             }

            }

    }


    class PrivacyCheckCallback : ScreenStateMonitor.ScreenListener {
        override fun onScreenOn() {}
        override fun onScreenOff() {
            // A screen-off marks the lock pending for XtmApp.ForegroundCallbacks, which shows it on
            // the next start; a second screen-off before that goes on to the prompt here.
            if (XtmApp.instance.configChanging) {
                XtmApp.instance.configChanging = false
            } else {
                XtmApp.instance.configChanging = true
                return
            }
            // 开启隐私密码且当前非欢迎页、非隐私登录页时，弹出隐私登录页
            if (ViewManager.instance.currentActivity()?.localClassName != "splash.at.PrivacyPassLoginAt" && ViewManager.instance.currentActivity()?.localClassName != "splash.at.SplashAt" && UserStore.isPrivacyPassword) {
                // localClassName is compared without the app package prefix; the login screen is
                // started from whichever activity ViewManager reports as current.
                val intent = Intent(ViewManager.instance.currentActivity(), PrivacyPassLoginAt::class.java)
                ViewManager.instance.currentActivity()?.startActivity(intent)
            }
        }

        override fun onUserPresent() {
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        privacyChecker?.unregisterScreenReceiver()
    }

    /**
     * Consumes every back key press. Example: a press at 10000 ms shows the toast and records
     * 10000; a press at 11500 ms comes 1500 ms later and exits through ViewManager, while one at
     * 12500 ms would show the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 两秒以内按了两次操作，是退出应用的操作.
            if (System.currentTimeMillis() - lastBackTime > 2000L) {
                showToastById(R.string.two_back_exit)
                lastBackTime = System.currentTimeMillis()
            } else {
                ViewManager.instance.exitApp(this)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Paired with onResume, so shake detection runs only between resume and pause.
     */
    override fun onPause() {
        super.onPause()
        lifecycleHelper?.unregister()
    }

    /**
     * Reloads service info when the activity returns from the stopped state, not on its first
     * start.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel?.loadServiceInfo()
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper?.register()
    }
}
