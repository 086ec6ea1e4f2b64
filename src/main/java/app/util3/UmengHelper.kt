/*
 * Sets up the Umeng SDKs for analytics, sharing and push. preInit runs first: it configures the
 * ACCS client with the app key and message secret from resources and calls UMConfigure.preInit. In
 * any process other than the main one, it then goes straight on to initUmeng. initUmeng fully
 * initializes the SDK, turns on automatic page collection and the share credentials, and sets the
 * push agent's notification sound, light and vibration options. It then installs the click handler
 * and intent service and registers for push, storing the device token on success.
 */
package app.util3

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.TaobaoRegister
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import com.nordabex.xtm.R
import com.nordabex.xtm.XtmApp
import com.nordabex.xtm.util.UmengNotificationService
import app.settings.UserStore
import android.widget.Toast

/**
 *  description：友盟 sdk 工具类
 */
class UmengHelper {

    companion object {
        private var instance: UmengHelper? = null
        private val TAG = UmengHelper::class.java.simpleName

        /**
         * Returns Unknown for a null context, a failed package lookup, missing meta-data or an
         * empty value. If the meta-data exists but lacks UMENG_CHANNEL, toString on the null value
         * gives the text null, and that text is returned.
         */
        fun getChannelName(context: Context?): String {
            if (context == null) {
                return "Unknown"
            } else {
                var channelName: String = "Unknown"
                try {
                    val packageManager = context.packageManager
                    if (packageManager != null) {
                        val applicationInfo = packageManager
                            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                        if (applicationInfo.metaData != null) {
                            channelName = applicationInfo.metaData["UMENG_CHANNEL"].toString()
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                return if (!TextUtils.isEmpty(channelName)) {
                    channelName
                } else {
                    "Unknown"
                }
            }

        }

        /**
         * Creates the instance lazily, checking again inside the companion's lock before building
         * it.
         */
        fun getInstance(): UmengHelper {
            if (UmengHelper.instance == null) {
                synchronized(this) {
                    if (UmengHelper.instance == null) {
                        UmengHelper.instance = UmengHelper()
                    }
                }
            }
            return UmengHelper.instance!!
        }


        /**
         * Reads XtmApp.channelName, so it must be set before this runs. Push settings and handlers are
         * applied to the agent before register is called.
         */
        fun initUmeng(context: Context) {
            // Uses the same app key resource as preInit, with the message secret passed last.
            UMConfigure.init(
                context,
                context.resources.getString(R.string.umeng_appkey),
                XtmApp.channelName,
                UMConfigure.DEVICE_TYPE_PHONE,
                context.resources.getString(R.string.umeng_message_secret)
            )
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            // 使用微信分享 需要设置 FileProvider
            PlatformConfig.setWXFileProvider("com.nordabex.xtm.fileprovider")
            PlatformConfig.setWeixin(
                context.resources.getString(R.string.wechat_id),
                context.resources.getString(R.string.wechat_key)
            )
            val mPushAgent = PushAgent.getInstance(context)
            mPushAgent.resourcePackageName = "com.nordabex.xtm"
            mPushAgent.notificationPlaySound = 0
            mPushAgent.notificationPlayLights = 0
            mPushAgent.notificationPlayVibrate = 0

            mPushAgent.notificationClickHandler = NotificationClickHandler()
            mPushAgent.setPushIntentServiceClass(UmengNotificationService::class.java)

            mPushAgent.register(PushRegisterCallback())
        }


        fun isMainProcess(context: Context?): Boolean {
            return UMUtils.isMainProgress(context)
        }


        fun preInit(context: Context) {
            // ACCS setup failures are caught and printed, so UMConfigure.preInit still runs. The
            // same tag, default, is given both to the config and to TaobaoRegister.
            try {
                val config: AccsClientConfig.Builder =
                    AccsClientConfig.Builder()
                // The ACCS app key is the Umeng app key with the umeng: prefix.
                config.setAppKey("umeng:" + context.resources.getString(R.string.umeng_appkey))
                config.setAppSecret(context.resources.getString(R.string.umeng_message_secret))
                config.setTag("default")
                ACCSClient.init(context, config.build())
                TaobaoRegister.setAccsConfigTag(context, "default")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            UMConfigure.preInit(context, context.resources.getString(R.string.umeng_appkey), XtmApp.channelName)
            // Only non-main processes are fully initialized here. In the main process, preInit
            // stops after pre-initialization and does not call initUmeng.
            if (!isMainProcess(context)) {
                Companion.initUmeng(context)
            }
        }

        private class PushRegisterCallback : UPushRegisterCallback {
            override fun onSuccess(device_Token: String) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                UserStore.setDeviceToken(device_Token)
            }

            override fun onFailure(errCode: String, errDesc: String) {
            }
        }

        /**
         * 自定义消息的点击行为
         */
        private class NotificationClickHandler : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context?, msg: UMessage) {
                // Shows the message's custom payload as a long toast.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show()
            }

            /**
             * This override and the two after it only defer to the base handler's launch, activity
             * and URL behavior.
             */
            override fun launchApp(context: Context, message: UMessage?) {
                super.launchApp(context, message)
            }

            override fun openActivity(context: Context, msg: UMessage) {
                super.openActivity(context, msg)
            }

            override fun openUrl(context: Context, msg: UMessage) {
                super.openUrl(context, msg)
            }
        }
    }
}
