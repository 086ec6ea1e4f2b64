/*
 * Builds the three guide pages shown at first launch and drives their pager. onCreate inflates the
 * same page layout three times, fills each copy with its own hint texts and a Glide-loaded
 * picture, and appends it to views, the list handed to GuideAdapter when the model is made. Scroll
 * progress from the pager is passed on through pointEvent, and loginCommand opens the login
 * screen. When privacy consent is not yet stored, onCreate also shows the agreement dialog, whose
 * answer either exits the app or starts the analytics and ad SDKs.
 */
package com.nordabex.xtm.splash.vm

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.UpdateBootPoint
import com.nordabex.xtm.login.at.LoginNewAt
import com.nordabex.xtm.splash.ap.GuideAdapter
import app.util3.DialogHelper
import app.util3.ResourceUtils
import app.util3.RewardAdManager
import app.util3.UmengHelper
import command.BindingAction
import command.BindingCommand
import session.UserSession

/**
 * 开机页面  ViewModel
 */
class BootPageVM : BaseViewModel() {

    private var activity: Activity? = null
    /**
     * Starts empty and is filled only in onCreate, so the adapter has pages only once onCreate has
     * run, and the order of adding is the page order.
     */
    private val views = ArrayList<View>()
    val adapter = GuideAdapter(views)
    val pageIndex = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()

    val pointEvent = SingleLiveEvent<UpdateBootPoint>()

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Sent on every scroll frame: position is the page on the left and positionOffset is
            // the fraction moved toward the next one, so halfway from the first to the second page
            // gives (0, 0.5).
            pointEvent.setValue(UpdateBootPoint(position, positionOffset))
        }

        override fun onPageSelected(position: Int) {
        }

    }

    fun getContext(): Activity? {
        return activity
    }

    fun setContext(activity: Activity?) {
        this.activity = activity
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        pageIndex.value = 3
        loading.value = false

        // The foreground activity from ViewManager, when there is one, replaces any activity given
        // through setContext, and the inflater, Glide and the dialog below all use whichever is
        // held.
        ViewManager.getInstance().currentActivity()?.let { activity = it }

        val inflate = LayoutInflater.from(activity)
        var view = inflate.inflate(R.layout.layout_boot_page_viewpager, null)

        var iv_boot_page_bg = view.findViewById<View>(R.id.img)
        var tv_boot_page_one = view.findViewById<TextView>(R.id.tv_hint1)
        var tv_boot_page_two = view.findViewById<TextView>(R.id.tv_hint2)
        tv_boot_page_one.text = ResourceUtils.getString(R.string.boot1_hint1)
        tv_boot_page_two.text = ResourceUtils.getString(R.string.boot1_hint2)
        // The view with id img must be an ImageView or the cast throws, and when no activity is
        // held Glide is skipped and the picture stays empty.
        activity?.let { Glide.with(it).load(R.drawable.boot1).into(iv_boot_page_bg as ImageView) }


        views.add(view)

        var view2 = inflate.inflate(R.layout.layout_boot_page_viewpager, null)
        var iv_boot_page_bg_2 = view2.findViewById<View>(R.id.img)
        var tv_boot_page_one_2 = view2.findViewById<TextView>(R.id.tv_hint1)
        var tv_boot_page_two_2 = view2.findViewById<TextView>(R.id.tv_hint2)
        tv_boot_page_one_2.text = ResourceUtils.getString(R.string.boot2_hint1)
        tv_boot_page_two_2.text = ResourceUtils.getString(R.string.boot2_hint2)
        activity?.let { Glide.with(it).load(R.drawable.boot2).into(iv_boot_page_bg_2 as ImageView) }
        views.add(view2)


        var view3 = inflate.inflate(R.layout.layout_boot_page_viewpager, null)
        var iv_boot_page_bg_3 = view3.findViewById<View>(R.id.img)
        var tv_boot_page_one_3 = view3.findViewById<TextView>(R.id.tv_hint1)
        var tv_boot_page_two_3 = view3.findViewById<TextView>(R.id.tv_hint2)
        tv_boot_page_one_3.text = ResourceUtils.getString(R.string.boot3_hint1)
        tv_boot_page_two_3.text = ResourceUtils.getString(R.string.boot3_hint2)
        activity?.let { Glide.with(it).load(R.drawable.boot3).into(iv_boot_page_bg_3 as ImageView) }
        views.add(view3)

        if (!UserSession.getInstance().agreePrivacy) {
            activity?.let {
                DialogHelper.showAgreementDialog(it, object : DialogHelper.OnSelectListener {
                    override fun onSelect(content: String) {
                        // Only the exact choice "不同意" exits the app, and any other content string
                        // counts as agreement and initializes UmengHelper and RewardAdManager with
                        // the held activity.
                        when (content) {
                            "不同意" -> ViewManager.getInstance().exitApp(getContext()!!)
                            else -> {
                                UmengHelper.initUmeng(getContext()!!)
                                RewardAdManager.instance.initSdk(getContext()!!)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * 登录
     */
    val loginCommand = BindingCommand<Unit>(BindingAction { //跳转登录页面
        startActivity(LoginNewAt::class.java)
    })

}
