/*
 * Sets up the application process once at start: onCreate stores the singleton, initializes
 * settings, utilities, crash handling, screen adaptation exclusions and the HTTP client, then
 * starts push and reward SDKs only after privacy consent. The companion object registers the
 * default pull-to-refresh header and footer for SmartRefreshLayout when it is first loaded.
 * ForegroundCallbacks counts started activities to keep appInForeground current and, when
 * configChanging is set, may open the privacy password page on return. The memory callbacks hand
 * cache trimming to Glide.
 */
package com.nordabex.xtm

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import app.api.client.ApiClient
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.umeng.commonsdk.UMConfigure
import com.nordabex.xtm.splash.at.PrivacyPassLoginAt
import com.nordabex.xtm.weight.CustomRefreshFooter
import app.settings.AppConfig as AppEnv
import app.settings.UserStore
import crash.CrashHandlerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import net.HttpConfig
import session.UserSession
import tools.AppHolder
import app.util3.ResourceUtils
import app.util3.RewardAdManager
import app.util3.UmengHelper
import app.util3.AppUtils
import util.Log

class XtmApp : MultiDexApplication() {
    /**
     * Set true when the first activity starts and false when the last one stops outside a
     * configuration change; ForegroundCallbacks writes it.
     */
    var appInForeground = false
    /**
     * Read and cleared by ForegroundCallbacks on a return to the foreground; while true, that
     * return can open PrivacyPassLoginAt.
     */
    var configChanging = false

    companion object AppConfig {
        lateinit var instance: XtmApp
        lateinit var channelName: String
        var statusCode = 0
        var editContent = ""

        var pushToken: String = ""

        /**
         * Runs once when the companion class is initialized, so the creators are in place before
         * any SmartRefreshLayout asks for a default header or footer; each call builds a new
         * header or footer for that layout.
         */
        init {
            // 全局默认的刷新头
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
                createRefreshHeader(context, layout)
            }
            // 全局默认的刷新尾
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
                createRefreshFooter(
                    context,
                    layout
                )
            }
        }

        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            //setPrimaryColorsId 第一个参数是背景色，第二个是强调颜色
            layout.setPrimaryColorsId(R.color.transparent, R.color.background) //全局设置主题颜色
            return ClassicsHeader(context).setEnableLastTime(false)
                .setAccentColor(ResourceUtils.getColor(R.color.color_8F959B))
                .setTextSizeTitle(14f)
        }

        private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            // The footer applies the same transparent background and accent colors as the header,
            // so both ends of a list match.
            layout.setPrimaryColorsId(R.color.transparent, R.color.background)
            return CustomRefreshFooter(context)
        }
    }

    /**
     * Full SDK setup happens only in the main process with recorded privacy consent: Umeng
     * initializes on an IO coroutine while the reward ad SDK starts on the calling thread;
     * otherwise Umeng is only pre-initialized. It reads instance, so it must run after onCreate
     * has assigned it.
     */
    fun initPushSdk() {
        if (UserSession.getInstance().agreePrivacy
            && UmengHelper.isMainProcess(this)
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                UmengHelper.initUmeng(instance)
            }
            RewardAdManager.instance.initSdk(instance)
        } else {
            UmengHelper.preInit(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because initPushSdk and ForegroundCallbacks read instance, and reading
        // the lateinit before this throws.
        instance = this
        // SpUtils reads its application from AppHolder, and AppEnv.initEnvironment below reads SpUtils.
        AppHolder.setApplication(this)
        AppEnv.initEnvironment()
        //设置暗黑模式
        AppCompatDelegate.setDefaultNightMode(UserStore.displayMoreStatus)
        AppUtils.init(this)
        app.util2.AppUtils.init(this)
        //初始化工具类
        ResourceUtils.init(instance)
        Log.setEnabled(false)

        CrashHandlerUtils.init(this)
        // Custom fragments are adapted too, and the listed stub and download activities are
        // excluded from automatic screen-size adaptation, so their layouts keep the platform
        // density.
        val options = AutoSizeConfig.getInstance().setCustomFragment(true)
            .setLog(AppEnv.debug)
        val externalAdaptManager = options.getExternalAdaptManager()
        externalAdaptManager.addCancelAdaptOfActivity(Stub_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
            .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java)
            .addCancelAdaptOfActivity(AppDetailInfoActivity::class.java)
            .addCancelAdaptOfActivity(TTDelegateActivity::class.java)
            .addCancelAdaptOfActivity(JumpKllkActivity::class.java)
            .addCancelAdaptOfActivity(DownloadTaskDeleteActivity::class.java)
            .addCancelAdaptOfActivity(JumpUnknownSourceActivity::class.java)

        val client = HttpConfig.builder()
            .timeout(10L)
            .debug(AppEnv.debug)
            .retry(true)
            .build()
        ApiClient.instance.setConfig(client)
        channelName = UmengHelper.getChannelName(this)
        UMConfigure.setLogEnabled(true)
        initPushSdk()
        registerActivityLifecycleCallbacks(ForegroundCallbacks())
    }


    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden the whole Glide memory cache is cleared; trimMemory still runs for
        // every level so Glide can shrink further according to its severity.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    /**
     * Counts started activities; changingConfigurations keeps a recreated activity from looking
     * like leaving and returning. Example: on rotation A stops (count 1 to 0, changing true, so
     * appInForeground stays true and the flag is set), then the new A starts (count 0 to 1, flag
     * set, so the foreground branch is skipped) and the flag is reset.
     */
    class ForegroundCallbacks : Application.ActivityLifecycleCallbacks {
        private var activityCount = 0
        private var launchPending = true
        private var changingConfigurations = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            activityCount++
            if (activityCount == 1 && !changingConfigurations) {
                instance.appInForeground = true
                // 回到前台时按需弹出隐私密码页
                if (instance.configChanging) {
                    instance.configChanging = false
                    // localClassName is relative to the app package, so these match the splash and
                    // privacy password screens, which must not open the password page on top of
                    // themselves.
                    if (activity.localClassName == "splash.at.PrivacyPassLoginAt"
                        || activity.localClassName == "splash.at.SplashAt") {
                        // 隐私密码页与启动页不再跳转
                    } else {
                        if (UserStore.isPrivacyPassword) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    PrivacyPassLoginAt::class.java
                                )
                            )
                        }
                    }
                }
            }
            // Cleared on every start, so a configuration-change stop suppresses only the next
            // start.
            changingConfigurations = false
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            activityCount--
            if (activityCount == 0 && !activity.isChangingConfigurations) instance.appInForeground = false
            changingConfigurations = activity.isChangingConfigurations
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
