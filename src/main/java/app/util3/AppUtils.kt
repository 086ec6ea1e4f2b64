/*
 * Collects helpers for app metadata, permissions, views, text spans, clipboard, agreement links
 * and date strings, plus page-route name constants, all reached through this singleton object. The
 * only shared state is the Application reference stored by init or setAppInstance. The version
 * getters and vibrateShort read that reference, so one of those setters must run first;
 * getAppVersionName and getAppVersionCode throw a NullPointerException while it is unset.
 * checkPermissionStatus maps the platform's permission checks onto the four PERMISSION_ constants,
 * and getAppSettingsIntent gives a settings screen to send a denied user to.
 */
package app.util3

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ScaleXSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.nordabex.xtm.bean.DateTimeInfo
import com.nordabex.xtm.setup.at.CurrencyWebAt

import app.settings.UserStore
import app.util2.DateUtils2
import com.haibin.calendarview.Calendar

import java.io.File
import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUtils {
    /**
     * The four PERMISSION_ codes (0 to 3) are the only values checkPermissionStatus returns;
     * callers compare against these, not against PackageManager's constants.
     */
    const val PERMISSION_GRANTED = 0
    /**
        判断是否应该优先解释权限请求
     */
    const val PERMISSION_SHOW_RATIONALE = 1

    /**
     * Held for the process lifetime; null until init or setAppInstance is called, and both setters
     * simply overwrite it.
     */
    private var application: Application? = null
    fun setAppInstance(app: Application?) {
        application = app
    }

    fun init(app: Application) {
        application = app
    }

    const val PERMISSION_DENIED = 2

    fun getApplication(): Application? {
        return application
    }

    /**
     * Returns "" for a blank name or an unknown package. It returns null when no Application has
     * been set, because the safe-call chain yields null before any lookup happens.
     */
    fun getVersionName(packageName: String): String? {
        if (isBlank(packageName)) return ""
        try {
            val packageManager =
                application?.packageManager
            val packageInfo = packageManager?.getPackageInfo(packageName, 0)
            return packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getAppVersionName(): String? {
        return getVersionName(application!!.packageName)
    }

    /**
     * Mirrors getVersionName but uses -1 as the single "unknown" value for a blank name, a missing
     * Application or an unknown package.
     */
    fun getVersionCode(packageName: String): Int {
        if (isBlank(packageName)) return -1
        try {
            val packageManager =
                application?.packageManager
            val packageInfo = packageManager?.getPackageInfo(packageName, 0)
            return packageInfo?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return -1
    }

    fun getAppVersionCode(): Int {
        return getVersionCode(application!!.packageName)
    }

    /**
     * True for null, for "" and for strings made only of whitespace, e.g. " \t"; false as soon as
     * one non-whitespace character is found.
     */
    fun isBlank(charSequence: String?): Boolean {
        if (charSequence == null) return true
        val strLen = charSequence.length
        for (i in 0 until strLen) {
            if (!Character.isWhitespace(charSequence[i])) return false
        }
        return true
    }

    /**
     * A null path makes the File constructor throw, and that is caught here, so null gives false
     * rather than an exception.
     */
    fun fileExists(strFile: String?): Boolean {
        try {
            val f = File(strFile)
            if (!f.exists()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * 除法计算
     * @param v1       被除数
     * @param v2       除数
     * @param scale    保留的小数位数
     * @return 商
     */
    fun divide(v1: Double, v2: Double, scale: Int): Double {
        if (v2 == 0.0) {
            try {
                throw Exception("分母不能为0")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Building from toString() uses the double's shortest decimal form, so 0.1 stays exactly
        // 0.1. Example: 1.0 / 8.0 with scale 2 is 0.125, which HALF_UP rounds to 0.13.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * Probes the back camera by opening it and writing its own parameters back; any exception
     * counts as no camera. On success the camera is released before returning true, so the device
     * is not left locked.
     */
    fun hasCamera(): Boolean {
        var camera: Camera? = null
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
            val parameters = camera.parameters
            camera.parameters = parameters
        } catch (e: Exception) {
            // 打开失败时视为无可用相机
        }
        if (camera != null) {
            camera.release()
        } else {
            return false
        }
        return true
    }

    fun isIntentAvailable(context: Context, intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, which is
        // what startActivity would resolve.
        val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.isNotEmpty()
    }

    /**
     * 新增ImageView
     */
    fun addImageView(
        context: Context,
        ll: LinearLayout,
        resIc: Int,
        listener: View.OnClickListener
    ): ImageView {
        val iv = ImageView(context)
        iv.setImageResource(resIc)
        iv.setOnClickListener(listener)
        addView(iv, ll)
        return iv
    }

    /**
     * 新增TextView
     */
    fun addTextView(
        context: Context,
        ll: LinearLayout,
        text: String,
        listener: View.OnClickListener
    ): TextView {
        val tv = TextView(context)
        tv.setText(text)
        tv.setTextSize(14F)
        tv.gravity = Gravity.CENTER
        tv.setOnClickListener(listener)
        addView(tv, ll)
        return tv
    }

    /**
     * Both sizes are WRAP_CONTENT, so views added through addImageView and addTextView size to
     * their content inside the LinearLayout.
     */
    fun addView(view: View, ll: LinearLayout) {
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ll.addView(view)
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the framework's own dimension by name; if the resource is absent the id is 0
        // and the height stays 0.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getScreenWidth(context: Context): Int {
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        // The status-bar height is added on top of the reported display height, so the result
        // covers the full screen including that bar.
        return dm.heightPixels + getStatusBarHeight(context)
    }

    fun vibrateShort() {
        // Does nothing unless the user setting allows vibration. cancel() stops any ongoing
        // pattern before the 30 ms pulse.
        if (UserStore.isVibrateSet()) {
            val vibrator =
                application?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.cancel()
            vibrator.vibrate(30)
        }
    }

    fun stripScheme(url: String): String {
        return url.replace("http://", "").replace("https://", "")
    }

    fun checkPermissionStatus(activity: Activity, authorize: String): Int {
        val permissionCheck = ContextCompat.checkSelfPermission(activity, authorize)
        // The rationale check comes first, so a permission the user has already refused once
        // reports SHOW_RATIONALE even before the grant state is examined.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, authorize)) {
            return PERMISSION_SHOW_RATIONALE
        } else {
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return PERMISSION_GRANTED
            } else {
                // If the boolean stored in SpUtils under the permission name is true, the result
                // is PERMISSION_DENIED; otherwise it is PERMISSION_DENIED_FOREVER.
                return if (SpUtils.instance.getBoolean(authorize)) {
                    PERMISSION_DENIED
                } else {
                    PERMISSION_DENIED_FOREVER
                }
            }
        }
    }

    const val PERMISSION_DENIED_FOREVER = 3

    /**
     * Tries three screens in order: this app's details page, then the general application
     * settings, then the manage-applications list. The last is returned without an availability
     * check.
     */
    fun getAppSettingsIntent(context: Context): Intent {
        var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = getPackageUri(context)
        if (isIntentAvailable(context, intent)) {
            return intent
        }
        intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
        if (isIntentAvailable(context, intent)) {
            return intent
        } else {
            return Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
        }
    }

    fun getPackageUri(context: Context): Uri? {
        return Uri.parse("package:" + context.packageName)
    }

    /**
     * 把一个字符串目录合并成一个字符串
     *
     * @param list 字符串目录
     * @return 合并后的字符串
     */
    fun joinStrings(list: List<String>): String {
        // Concatenates with no separator; an empty list gives "".
        val sbUrlBuf = StringBuffer()
        for (data in list) {
            sbUrlBuf.append(data)
        }
        return sbUrlBuf.toString()
    }

    fun copyText(context: Context, text: String, toastStr: String, showWeChatTip: Boolean = false) {
        // A null label is allowed, and the copied content is plain text.
        val clipData = ClipData.newPlainText(null, text)
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(clipData)
        if (!TextUtils.isEmpty(toastStr)) {
            showToastValue { toastStr }
        }
        if (showWeChatTip) {
            val api = UMShareAPI.get(context)
            // The context is cast to Activity here and again below, so showWeChatTip = true needs
            // an Activity.
            if (!api.isInstall(context as Activity, SHARE_MEDIA.WEIXIN)) {
                showToastValue { "你好像还没安装微信" }
            } else {
                // Waits 1.5 s off the main thread so the toast can be seen, then switches back to
                // Main to start the launcher activity. GlobalScope means the launch is not
                // cancelled if the caller finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    delay(1500)
                    withContext(Dispatchers.Main){
                        val mPackageManager: PackageManager  = (context as Activity).packageManager
                        val mIntent: Intent? = mPackageManager.getLaunchIntentForPackage("com.tencent.mm")
                        val intentSDK = Intent(Intent.ACTION_MAIN)
                        intentSDK.addCategory(Intent.CATEGORY_LAUNCHER)
                        intentSDK.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The component comes from the package's launch intent and is null when no
                        // such intent exists.
                        intentSDK.setComponent(mIntent?.component)
                        context.startActivity(intentSDK)
                    }
                }

            }
        }
    }

    fun justifyText(str: String, maxWidth: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        if (TextUtils.isEmpty(str)) return builder

        val cs: CharArray = str.toCharArray()
        // maxWidth is measured in characters. Text already that long, or a single character, is
        // returned unpadded; an empty string gives an empty builder.
        if (cs.size >= maxWidth || cs.size == 1) return builder.append(str)

        // 需要填充的空格数
        val d: Float = (maxWidth - cs.size).toFloat() / (cs.size - 1)

        for (j in cs.indices) {
            // 输出字符
            builder.append(cs[j])

            if (j != cs.size - 1) {
                // A full-width space (one character wide) stretched by ScaleXSpan(d) fills each
                // gap; the last character gets no gap after it.
                val ss = SpannableString("　")
                val span = ScaleXSpan(d)
                ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(ss)
            }
        }
        return builder
    }

    /**
     * 设置 view 的 margin
     */
    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        // Other LayoutParams types do not carry margins, so the call is silently ignored for them.
        // requestLayout makes the new margins take effect.
        if (v.layoutParams is MarginLayoutParams) {
            val p = v.layoutParams as MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }


    /**
     * type 0 opens the user service agreement; any other value opens the privacy policy. Both go
     * to CurrencyWebAt with the same extra keys.
     */
    class AgreementClickableSpan(private val type: Int, private val context : Context) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            if (type == 0) {
                val bundle = Bundle()
                // Status 1 selects the light-themed page and 2 the dark one. Any other value puts
                // no web_url at all, so the screen receives only the title and web_type.
                val display = UserStore.getDisplayMoreStatus()
                when (display) {
                    1 -> {
                        bundle.putString("web_url", "http://html.app.example/user/agreement.html?theme=light")
                    }
                    2 -> {
                        bundle.putString("web_url", "http://html.app.example/user/agreement.html?theme=dark")
                    }
                    else -> {
                    }
                }
                bundle.putString("WEB_TITLE", "用户服务协议")
                bundle.putInt("web_type", 0)
                val i = Intent(context, CurrencyWebAt::class.java)
                i.putExtras(bundle)
                context.startActivity(i)
            } else {
                //隐私协议
                val bundle = Bundle()
                val display = UserStore.getDisplayMoreStatus()
                when (display) {
                    1 -> bundle.putString("web_url", "http://html.app.example/user/privacy.html?theme=light")
                    2 -> bundle.putString(
                        "web_url",
                        "http://html.app.example/user/privacy.html?theme=dark"
                    )
                    else -> {
                    }
                }
                bundle.putString("WEB_TITLE", "用户隐私协议")
                bundle.putInt("web_type", 0)
                val i = Intent(context, CurrencyWebAt::class.java)
                i.putExtras(bundle)
                context.startActivity(i)
            }
        }
    }

    fun createAgreementSpan(type: Int, context: Context): ClickableSpan {
        return AgreementClickableSpan(type, context)
    }

    /**
     * 解析包含日期时间的字符串并返回DateTimeInfo对象
     * @param input 待解析的日期字符串
     * @return DateTimeInfo对象，包含解析出的年月日信息
     */
    fun parseDateTime(input: String): DateTimeInfo? {
        // 匹配4位年、可选2位月、可选2位日
        val pattern = """(\d{4})(\d{2})?(\d{2})?""".toRegex()
        // find takes the first run of four digits anywhere in the input; no such run gives null.
        val matchResult = pattern.find(input) ?: return null

        // Optional groups that did not match come back as empty strings, so monthStr and dayStr
        // may be "".
        val (yearStr, monthStr, dayStr) = matchResult.destructured

        // 处理年份（去除前导零）
        val parsedYear = yearStr.trimStart('0')

        // 处理月份
        val parsedMonth = if (monthStr.isEmpty()) monthStr else DateUtils2.padTwoDigits(monthStr.toLong())

        // 构建返回对象
        return DateTimeInfo(
            parsedYear,
            parsedMonth,
            dayStr,
        )
    }

    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * These getters each return one of the route-name constants declared below; const vals are
     * compile-time constants, so declaring them after use is fine.
     */
    fun getMessageCenterPage(): String {
        return MESSAGE_CENTER_PAGE
    }

    fun getSysNotifyListPage(): String {
        return SYS_NOTIFY_LIST_PAGE
    }

    fun getRobotChatListPage(): String {
        return ROBOT_CHAT_LIST_PAGE
    }

    fun getUrlByTokenPage(): String {
        return URL_BY_TOKEN_PAGE
    }

    /**
     * Route names are plain string keys. Changing one changes every caller that compares or sends
     * it.
     */
    const val URL_KEY = "URL"

    const val SAMP_REPORT_PAGE = "samp_report_page"

    const val ITEM_INFO_PAGE = "item_info"

    const val INDEX_PAGE = "index"

    const val HEALTH_CHECKIN_PAGE = "health_checkin"

    const val HEALTH_PLAN_PAGE = "health_plan"

    const val HEALTH_TARGET_PAGE = "health_target"

    const val HEALTH_FEEDBACK_PAGE = "health_feedback"

    const val HEALTH_SELF_TEST_PAGE = "health_self_test"

    const val HEALTH_SELF_TEST_RES_PAGE = "health_self_test_res"

    const val REPORT_LIST_PAGE = "report_list"

    const val SAMP_COMPLETE_PAGE = "samp_complete_page"

    const val SAMP_INCOMPLETE_LIST_PAGE = "samp_incomplete_list"

    const val MESSAGE_CENTER_PAGE = "message_center"

    const val SYS_NOTIFY_LIST_PAGE = "sys_notify_list"

    const val ROBOT_CHAT_LIST_PAGE = "robot_chat_list"

    const val URL_BY_TOKEN_PAGE = "url_by_token"

    const val TRANSACTION_DETAIL_PAGE = "transaction_detail"

    fun getTransactionDetailPage(): String {
        return TRANSACTION_DETAIL_PAGE
    }


    const val BLOOD_SUGAR_PAGE = "blood_sugar_page"

    fun getBloodSugarPage(): String {
        return BLOOD_SUGAR_PAGE
    }

    fun getHealthCheckinPage(): String {
        return HEALTH_CHECKIN_PAGE
    }

    fun getHealthPlanPage(): String {
        return HEALTH_PLAN_PAGE
    }

    fun getHealthTargetPage(): String {
        return HEALTH_TARGET_PAGE
    }

    fun getHealthFeedbackPage(): String {
        return HEALTH_FEEDBACK_PAGE
    }

    fun getHealthSelfTestPage(): String {
        return HEALTH_SELF_TEST_PAGE
    }

    fun getHealthSelfTestResPage(): String {
        return HEALTH_SELF_TEST_RES_PAGE
    }

    fun getReportListPage(): String {
        return REPORT_LIST_PAGE
    }

    fun getSampCompletePage(): String {
        return SAMP_COMPLETE_PAGE
    }

    fun getSampIncompleteListPage(): String {
        return SAMP_INCOMPLETE_LIST_PAGE
    }

    fun formatDate(calendar: Calendar?): String {
        var formatted = ""
        if (calendar != null) {
            // Month and day below 10 are zero-padded to two digits: month 7 and day 3 give "0703"
            // after the year. Values of 10 or more are used as they are.
            val month =
                if (calendar.month < 10) "%02d".format(calendar.month) else calendar.month.toString()
            val day = if (calendar.day < 10) "%02d".format(calendar.day) else calendar.day.toString()
            // The year is written unpadded; a null calendar gives "".
            formatted += "${calendar.year}${month}${day}"
        }
        return formatted
    }

}
